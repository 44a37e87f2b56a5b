package com.ibm.etools.webfacing.uim;

import java.util.Map;

/**
 *  Interface for the object supplying validation data for UIM tags.
 */
public interface IValidator
{
	/**
	 * Throws UIMParserException when the tag or its attributes fail a check.
	 */
	public void validate(UIMTag tag, UIM.Tag tagType, Map attributes) throws UIMParserException;
	/**
	 * Checks the content of a tag, throwing on failure.
	 */
	public void validateContent(UIMTag tag) throws UIMParserException;
}
