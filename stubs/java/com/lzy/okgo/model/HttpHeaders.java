// Stand-in for OkGo's HttpHeaders (com.lzy.okgo.model): a map of header names to values.
package com.lzy.okgo.model;

import java.util.LinkedHashMap;

public class HttpHeaders {
    public LinkedHashMap<String, String> headersMap = new LinkedHashMap<>();
}
