package com.ibm.etools.qev.actions;

/**
 * Base class for detectors that extract actions from comments.
 */
public abstract class CommentActionExtractor extends CommentActionDetector {
}
