package com.norvino.tv.api;

import app.media.i60;
import app.media.il1;
import app.media.zf;

public interface UpdateService {
    /**
     * The response body is read into UpdateResponse, so the server's JSON keys must match its
     * names.
     */
    @i60
    zf<UpdateResponse> checkUpdate(@il1 String url);
}
