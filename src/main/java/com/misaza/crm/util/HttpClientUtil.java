/*
 * Builds one shared HTTP processor when the class loads, and sends every POST and the
 * idle-connection cleanup through it.
 */
package com.misaza.crm.util;

import com.misaza.commons.http.HttpProcessor;
import com.misaza.commons.http.ProcessorConfig;
import com.misaza.crm.util.http.SimpleHttpProcessor;

import java.util.List;

public class HttpClientUtil {
    private static HttpProcessor httpProcessor;
    
    static {
        ProcessorConfig readpc = new ProcessorConfig();

        readpc.timeout = 3000;
        readpc.userAgent = "";
        int maxConnection = 1000;
        int maxRoute = 1000;
        int closeIdleTimeSec = 30;

        // The arguments go in as connection limit, idle seconds, then route limit, which is not
        // the order the locals are declared in.
        httpProcessor = new SimpleHttpProcessor(maxConnection, closeIdleTimeSec, maxRoute, readpc);
    }

    public static String doPost(String url, List param) throws Exception {
        try {
            return httpProcessor.post(url, param);
        }
        catch (Exception e) {
            // Any failure is rewrapped as a plain Exception, with the original kept as its cause.
            throw new Exception(e);
        }
    }

    public static void closeIdleConneciton() {
        httpProcessor.closeIdleConnection();
    }
}
