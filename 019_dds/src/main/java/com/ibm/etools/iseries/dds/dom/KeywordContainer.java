package com.ibm.etools.iseries.dds.dom;

import com.ibm.etools.iseries.dds.dom.dev.ConditionableKeyword;
import com.ibm.etools.iseries.dds.dom.dev.Device;
import com.ibm.etools.iseries.dds.dom.synch.ISourceGenerationTarget;

import java.util.Iterator;

import org.eclipse.emf.common.util.EList;

/**
 * Holds the keywords of one DDS line or element, in order, and tells listeners when keywords are
 * added or removed.
 */
public interface KeywordContainer extends IVisitableDdsElement {
	public final static String copyright = " © Copyright Sample Software Ltd 2004, 2006. All rights reserved."; //$NON-NLS-1$

	public void addKeywordAddRemoveListener(IObjectAddRemoveListener newValue);
	
	public void removeKeywordAddRemoveListener(Object oldValue);

	public EList/* Keyword */getKeywords();

	public Keyword createKeyword(KeywordId keywordId, DdsType ddsType);
	
	public Keyword createInheritedKeyword(KeywordId keywordId);

	/**
	 * Removes by id and returns the removed keyword. The overload below removes a given instance
	 * instead.
	 */
	public Keyword removeKeyword(KeywordId keywordId);

	public void removeKeyword(final Keyword keyword);

	/**
	 * @return DdsStatement if container is DDS line, otherwise null
	 */
	public DdsStatement getDdsStatement();
	
	public void setDdsStatement(DdsStatement newValue);

	public int size();

	public Keyword getKeywordAt(int index);

	/**
	 * Finds the first occurence of keyword by id.
	 * 
	 * @param keywordId
	 * @return keyword; <i>null</i> if keywordId not found in container
	 */
	public Keyword findKeyword(KeywordId keywordId);

	public boolean isKeywordSpecified(KeywordId keywordId);

	/**
	 * Finds all keywords with the specified id.
	 * 
	 * @param keywordId
	 * @return iterator over all occurrences of keywordId
	 */
	public Iterator findKeywords(KeywordId keywordId);

	public Keyword findKeyword(KeywordId id, Device device);

	/**
	 * Returns the copy held by this container.
	 */
	public Keyword copyKeyword(Keyword keyword);

	/**
	 * Finds a keyword whose parameters include the given reserved word.
	 */
	public KeywordParmComposite findKeywordWithParm(KeywordId keywordId,
			ReservedWordId reservedWordId);

	/**
	 * Relieve keyword of any existing device conditioning and apply the
	 * specified Device specific conditioning.
	 * <p>
	 * Body also applies to device wide keywords.<br>
	 * Body ignores condition specifications, which could raise errors for
	 * alternate device specific keywords or simply generate duplicate
	 * conditioning indicators for other specific device keywords.
	 * 
	 */
	public void setKeywordForDevice(ConditionableKeyword keyword,
			Device deviceLocation);

	public String getDdsString();

	public String getDdsString(boolean indentParms, boolean singleLine);

	/**
	 * When updateLinkageOnly is true, only the links to existing source are refreshed.
	 */
	public void generateSource(ISourceGenerationTarget target,
			DdsLine targetLine, boolean updateLinkageOnly);

	public Iterator getAidKeyKeywords();

	public Keyword getPreviousKeyword(Keyword key);

	public DdsLine getLineBefore(Keyword forKeyword);

	public Keyword getNextKeywordAfter(KeywordParmComposite parmUnaware);

	/**
	 * Removes only keywords that were inherited; keywords written here stay.
	 */
	public void removeInheritedKeywords();

}
