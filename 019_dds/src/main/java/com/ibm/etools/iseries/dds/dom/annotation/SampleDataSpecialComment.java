package com.ibm.etools.iseries.dds.dom.annotation;

import com.ibm.etools.iseries.dds.dom.SpecialComment;

/**
 * The 'SampleDataSpecialComment' model object of the DDS model; SampleDataSpecialCommentImpl is its implementation.
 */
public interface SampleDataSpecialComment extends SpecialComment {

}
