package com.ibm.etools.siteedit.sitetags.attrview.validator;

import com.ibm.etools.siteedit.sitetags.model.NavModel;
import com.ibm.etools.siteedit.sitetags.model.SiteTagModel;
import com.ibm.etools.siteedit.sitetags.util.SiteTagDocumentUtil;
import com.ibm.etools.webedit.common.attrview.validator.HTMLValidator;
import com.ibm.etools.webedit.common.attrview.validator.ValidationUtil;

import org.eclipse.wst.xml.core.internal.provisional.document.IDOMDocument;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMNode;
import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Base class for the nav tag validators. A value that ValidationUtil accepts as a JSP expression
 * is always allowed. Otherwise the result depends on the subclass's isValueOK code.
 */
public abstract class AbstractNavTagAVValidator extends HTMLValidator {

	/**
	 * TRUE is a status code meaning valid (0), not a boolean. 2 and 3 are the other levels used by
	 * getErrorLevel.
	 */
	public final static int TRUE = 0;
	
	private SiteTagDocumentUtil docUtil;
	protected SiteTagModel siteTagModel;

	public AbstractNavTagAVValidator( String attributeName, String[] validAttrType, Document document, NodeList selectedNodes, String value ){
		super(attributeName, validAttrType, document, selectedNodes, value);
	}
	
	/**
	 * The document utility and model are built lazily from the inherited document and nodes.
	 */
	public AbstractNavTagAVValidator(){
		docUtil = this.getSiteDoc();
		siteTagModel = getModel();
	}

	public AbstractNavTagAVValidator( SiteTagDocumentUtil docUtil, SiteTagModel model ){
		this.docUtil = docUtil;
		this.siteTagModel = model;
	}
	public void setDocUtil( SiteTagDocumentUtil doc ){
		this.docUtil = doc;
	}
	
	public void setSiteTagModel( SiteTagModel model ){
		this.siteTagModel = model;
	}
	
	public String getErrorMessage() {
		//check if it is a JSP expression
		// if it is, then modifications to it are allowed
		if ( !validateJSPValue(this.value) ){
			return this.getErrorMessage(this.isValueOK());
		}else{
			return null;
		}
	}
	
	public int getErrorLevel() {
		//check if it is a JSP expression
		// if it is, then modifications to it are allowed
		if ( !validateJSPValue(this.value) ){
			if ( this.isValueOK() == 2 ) {
				// A level-2 result only counts when a message exists; without one, the value
				// reports as valid.
				return ((this.getErrorMessage() == null) ? TRUE : 2);
			}else if(this.isValueOK() != TRUE){
				return 3;
			}
		}
		return TRUE; 
	}

	/**
	 * Public method for checking if the value currently assigned to this model is valid.
	 */
	public boolean isValueAllowed() {
		if ( !validateJSPValue(value) ){
			if (this.isValueOK() == TRUE){ 
				return true; 
			}else{
				return false;
			}
		}else{
			return true;
		}
	}

	/**
	 * Validate if user input is a JSP expression. Returns true if valid JSP expression.
	 * @param value2Check
	 * @return
	 */
	protected boolean validateJSPValue(String value2Check)
	{
		return ValidationUtil.validateJSPValue(getDocument(), value2Check); 
	}
		
	protected SiteTagDocumentUtil getSiteDoc() {
		if( this.docUtil == null ){
			docUtil = createSiteDoc();
		}
		return this.docUtil;
	}
	
	protected SiteTagDocumentUtil createSiteDoc(){
		SiteTagDocumentUtil docUtil = null;
		Document document = getDocument();
		if( document != null && document instanceof IDOMDocument ){
			// The second argument is null, so no sub-model context is used here.
			docUtil = new SiteTagDocumentUtil(((IDOMNode)document).getModel(), null);
		}
		return docUtil;
	}
	
	protected NavModel getModel(){
		NavModel model = null;
		if( this.getNodeList() != null ){
			// Only the first selected node is modelled.
			Node tar = this.getNodeList().item(0);
			if( tar != null ){
				model = new NavModel(tar);
			}
		}
		return model;
	}
	
	
	protected abstract int isValueOK();
	protected abstract String getErrorMessage(int ErrorType);
}
