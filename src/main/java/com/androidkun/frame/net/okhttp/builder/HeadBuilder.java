/*
 * Builds a HEAD request call from the URL, tag, params, headers and id inherited from GetBuilder.
 */
package com.androidkun.frame.net.okhttp.builder;

import com.androidkun.frame.net.okhttp.request.OtherRequest;
import com.androidkun.frame.net.okhttp.request.RequestCall;

public class HeadBuilder extends GetBuilder
{
    @Override
    public RequestCall build()
    {
        return new OtherRequest(null, null, "HEAD",url, tag, params, headers,id).build();
    }
}
