/*
 * Exposes one shared AuthScope constant; class loading also constructs profile and email scopes.
 */
package app.media;

import com.google.android.gms.common.api.Scope;

public abstract class AuthScopes {
   public static final AuthScope SCOPE_CREDENTIAL_MANAGER = new AuthScope(0);

   static {
      new Scope("profile");
      new Scope("email");
   }
}
