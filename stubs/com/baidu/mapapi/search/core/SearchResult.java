// Stand-in for com.baidu.mapapi.search.core.SearchResult (Baidu search SDK), a plain stand-in
// written for this project.
package com.baidu.mapapi.search.core;

/**
 * The outcome of a search: error is NO_ERROR when it found something.
 */
public class SearchResult {

    public enum ERRORNO {
        NO_ERROR, RESULT_NOT_FOUND, NETWORK_ERROR
    }

    public ERRORNO error = ERRORNO.NO_ERROR;
}
