/*
 * It has a single abstract method, so a lambda or method reference can implement it.
 */
package app.media;

/**
 * Owner of a popup menu; c() is told when the popup is dismissed.
 */
public interface PopupMenuController {
   void c();
}
