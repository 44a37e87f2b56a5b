package com.ibm.etools.webedit.common.internal.commands.utils;

import org.w3c.dom.Document;

/**
 * This interface provides functionalities to
 * determine a document being complete or fragment.
 */
public interface IFragmentDetector {

	/**
	 * 
	 * Use this constant in the return value of detectFragment() method
	 *  to force fragment being treated as complete document.
	 *  
	 */
	final short FORCE_COMPLETE = 0;
	/**
	 * 
	 * Use this constant in the return value of detectFragment() method
	 *  to follow the default display mode.
	 * 
	 */
	final short FOLLOW_DEFAULT = 1;
	/**
	 * 
	 * Use this constant in the return value of detectFragment() method
	 *  to force fragment being treated as fragment.
	 *  
	 */
	final short FORCE_FRAGMENT = 2;
	/**
	 * 
	 * Use this constant in the return value of detectFragment() method
	 *  to use default fragment detection algorithm implemented
	 *  inside.
	 *  
	 */
	final short AUTO_DETECT = 3;
	/**
	 * 
	 * Use this constant in the return value of
	 *  detectFragmentContext() method
	 *  to indicate the context element
	 *  is <code>BODY</code> element.
	 *  
	 */
	final short CONTEXT_BODY = 0;
	/**
	 * 
	 * Use this constant in the return value of detectFragmentContext() method
	 *  to indicate the context element
	 *  is <code>HEAD</code> element.
	 *  
	 */
	final short CONTEXT_HEAD = 2;
	/**
	 * 
	 * Use this constant in the return value of detectAcceptEditAsComplete() method
	 *  to accept edit-as-complete when fragemnt is recognized as fragment.
	 *  
	 */
	final short ACCEPT_EDIT_AS_COMPLETE = 0;
	/**
	 * 
	 * Use this constant in the return value of detectAcceptEditAsComplete() method
	 *  to prohibit edit-as-complete when fragemnt is recognized as fragment.
	 *  
	 */
	final short PROHIBIT_EDIT_AS_COMPLETE = 2;

	/**
	 * Determines fragment/complete in the detector's point of view.
	 * 
	 * If detected mode is "complete", this method is to be
	 * called with the DOM which models the original source.
	 * 
	 * <p>
	 * Else if detected mode is "fragment", this method is to be called
	 *  with pre-processed DOM.
	 * </p><p>
	 * The pre-processing in this context is the process which
	 *  transforms original DOM to host DOM. This is transformation
	 *  for a fragment which is valid a snippet, which lacks
	 *  body/head elements.
	 *  </p>
	 * 
	 * @param document The DOM which models original source. 
	 * @return FORCE_COMPLETE, FORCE_FRAGMENT, FOLLOW_DEFAULT and AUTO_DETECT are expected.
	 *  
	 */
	short detectFragment(Document document);

	/**
	* Determines fragment/complete in the detector's point of view
	*  in case the document is fragment.
	* 
	* 
	* 
	* <ul>
	* <li>if the fragment shall be treated such as body elements,
	* then this method shall return CONTEXT_BODY.</li>
	* <li>if the fragment shall be treated such as head elements
	*  then this method shall return CONTEXT_HEAD.</li></ul>
	*
	* @param document The DOM which models original source
	* 
	*/
	short detectFragmentContext(Document document);

	/**
	 * Determines whether this detector acceps
	 *  Edit as Complete action in the detector's point of view
	 *  if the document is a fragment.
	 *  
	 *  <p>
	 *  Return value may be:
	 *  <ul>
	 *  <li>ACCEPT_EDIT_AS_COMPLETE: Accept edit-as-complete.</li>
	 *  <li>PROHIBIT_EDIT_AS_COMPLETE: Ignore/prohibit edit-as-complete.</li>
	 *  <li>FOLLOW_DEFAULT Follow system default behavior to treat edit-as-complete
	 *   to the document.</li></ul>
	 *  </p>
	 */
	short detectAcceptEditAsComplete();
}
