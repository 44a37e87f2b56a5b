package com.ibm.etools.iseries.dds.dom.annotation;

import com.ibm.etools.iseries.dds.dom.DdsLine;
import com.ibm.etools.iseries.dds.dom.SpecialComment;

/**
 * The 'WebSettingSpecialComment' model object of the DDS model; WebSettingSpecialCommentImpl is its implementation.
 */
public interface WebSettingSpecialComment extends SpecialComment, WebSettingPersister {

	String getType();

	String getLevel();

	boolean isContinuation(DdsLine followingLine);

	boolean isContinuation(DdsLine newLine, DdsLine previousLine);

}
