package com.wellaren.itunes;

import java.util.List;

/**
 * The fields of an iTunes Search API answer that the Explore screen reads.
 */
public final class ITunesSearchResponse {
    public List<Result> results;

    public static final class Result {
        public String collectionName;
        public String feedUrl;
        public String artworkUrl100;
    }
}
