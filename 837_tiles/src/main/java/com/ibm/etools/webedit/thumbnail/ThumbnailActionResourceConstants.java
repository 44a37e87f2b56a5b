package com.ibm.etools.webedit.thumbnail;

/**
 * Shared constants of the thumbnail view's action contributors. The page designer's contributors
 * implement it; none of its constants are read by the built code, so it declares none.
 */
public interface ThumbnailActionResourceConstants {
}
