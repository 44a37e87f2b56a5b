/*
 * Offers completion proposals inside a data-dojo-props attribute value. It reads the widget named
 * by the tag's data-dojo-type attribute, gets that widget's attributes from the Dojo widget model
 * plus context-specific ones for the DOM node, and proposes the names that start with the text
 * typed before the cursor. initializeOffsetInformation must run before shouldCreateProposalFor and
 * createProposal, because it fills the per-session fields for the typed prefix, replacement range
 * and trailing comma; sessionEnded clears them.
 */
package com.ibm.etools.webtools.dojo.ui.internal.contentassist;

import com.ibm.etools.webtools.dojo.core.DojoCorePlugin;
import com.ibm.etools.webtools.dojo.core.DojoSettings;
import com.ibm.etools.webtools.dojo.core.internal.util.DojoUtils;
import com.ibm.etools.webtools.dojo.core.widgetmodel.widget.IWidgetAttribute;
import com.ibm.etools.webtools.dojo.core.widgetmodel.widget.IWidgetDescription;
import com.ibm.etools.webtools.dojo.ui.DojoUiPlugin;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.Path;
import org.eclipse.jface.text.ITextViewer;
import org.eclipse.jface.text.contentassist.CompletionProposal;
import org.eclipse.jface.text.contentassist.ICompletionProposal;
import org.eclipse.wst.jsdt.core.compiler.CharOperation;
import org.eclipse.wst.sse.core.StructuredModelManager;
import org.eclipse.wst.sse.core.internal.provisional.IModelManager;
import org.eclipse.wst.sse.core.internal.provisional.IStructuredModel;
import org.eclipse.wst.sse.core.internal.provisional.IndexedRegion;
import org.eclipse.wst.sse.core.internal.provisional.text.IStructuredDocument;
import org.eclipse.wst.sse.core.internal.provisional.text.IStructuredDocumentRegion;
import org.eclipse.wst.sse.core.internal.provisional.text.ITextRegion;
import org.eclipse.wst.sse.core.internal.provisional.text.ITextRegionList;
import org.eclipse.wst.sse.ui.contentassist.CompletionProposalInvocationContext;
import org.eclipse.wst.sse.ui.contentassist.ICompletionProposalComputer;
import org.eclipse.wst.xml.core.internal.regions.DOMRegionContext;
import org.w3c.dom.Node;

/**
 * Content Assist Proposal Computer that looks for the data-dojo-props attribute
 * and when it finds this will get the widget model and provide appropriate
 * attributes
 * 
 */
@SuppressWarnings("restriction")
public class DojoTypeAttributeProposalComputer implements ICompletionProposalComputer {

	private static final String PROPS = "data-dojo-props";//$NON-NLS-1$
	private static final String TYPE = "data-dojo-type";//$NON-NLS-1$
	private int replacementOffset;
	private int replacementLength;	
	private String currentValue;
	/**
	 * Set when other non-blank text follows the cursor in the current property, so the inserted
	 * entry ends with ', ' and stays separated from it.
	 */
	private boolean addTrailingComma;

	public void sessionStarted() {
	}

	public List computeCompletionProposals(CompletionProposalInvocationContext context, IProgressMonitor monitor) {
		List<ICompletionProposal> proposals = new ArrayList<ICompletionProposal>(0);

		final ITextViewer viewer = context.getViewer();
		int documentPosition = context.getInvocationOffset();
		IStructuredDocument document = (IStructuredDocument)context.getDocument();
			
		IStructuredDocumentRegion region = document.getRegionAtCharacterOffset(documentPosition);
		
		if(region == null){
			return proposals;
		}
	
		ITextRegion valueRegion = region.getRegionAtCharacterOffset(documentPosition);
		if (!isInPropsAttribute(region, valueRegion, documentPosition)) 
			return proposals;
		
		initializeOffsetInformation(region, valueRegion, documentPosition);
		
		String widgetName = getWidgetType(region);
		
		List<IWidgetAttribute> attributesForDojoType = new ArrayList<IWidgetAttribute>();
		if(widgetName != null && widgetName.length() > 0) {
			// getDojoProject returns null when the file is not found in the workspace or its
			// project has no Dojo root, and the widget lookup then gets a null project.
			IWidgetDescription widgetDescription = DojoCorePlugin.getWidgetModel().getWidget(getDojoProject(viewer), widgetName, null);
		
			if(widgetDescription != null) {
				attributesForDojoType.addAll(widgetDescription.getAttributes());
			}
		}
		
		IStructuredModel model = null;
		Node node = null;
		IndexedRegion indexRegion;
		try {
			// The model is only read to find the DOM node starting at this tag, and it is released
			// in finally even when the lookup throws; node stays null if the region maps to no
			// Node.
			model = StructuredModelManager.getModelManager().getModelForRead(region.getParentDocument());
			indexRegion = model.getIndexedRegion(region.getStart());
			if (indexRegion instanceof Node)
				node = (Node) indexRegion;
		} finally {
			if (model != null) {
				model.releaseFromRead();
			}
		}
		attributesForDojoType.addAll(DojoUtils.getContextSpecificDojoAttrs(node));
		
		for(IWidgetAttribute iWidgetAttribute : attributesForDojoType) {
			String attname = iWidgetAttribute.getName();
			
			// Names beginning with an underscore are skipped, as are names not starting with the
			// typed prefix; an empty prefix lets every remaining name through.
			if( attname != null && !attname.startsWith("_") && shouldCreateProposalFor(attname) ) {//$NON-NLS-1$
				proposals.add( createProposal( attname, iWidgetAttribute.getDescription() ));		
			}
		}
		
		return proposals;
	}
	
	public List computeContextInformation(CompletionProposalInvocationContext context, IProgressMonitor monitor) {
		return null;
	}

	public String getErrorMessage() {
		return null;
	}

	public void sessionEnded() {
		replacementOffset = 0;
		replacementLength= 0;
		currentValue = null;
		addTrailingComma = false;
	}

	private boolean isInPropsAttribute(IStructuredDocumentRegion region, ITextRegion valueRegion, int documentPosition) {
		if (valueRegion.getType().equals(DOMRegionContext.XML_TAG_ATTRIBUTE_VALUE)) {
			// Attribute regions come as name, equals sign, value, so the name of a value is two
			// regions before it.
			int index = region.getRegions().indexOf(valueRegion);
			if(index >= 2) {
				ITextRegion nameRegion = region.getRegions().get(index -2);
				if(nameRegion.getType().equals(DOMRegionContext.XML_TAG_ATTRIBUTE_NAME)) {
					String regionText = region.getFullText(nameRegion);
					if (regionText.equals(PROPS)) {
						return true;
					}
				}
			}
		}
		return false;
	}

	private String getWidgetType(IStructuredDocumentRegion region) {
		ITextRegionList regionList = region.getRegions();
		for(int i = 0; i < regionList.size(); i++) {
			ITextRegion currentRegion = regionList.get(i);
			if(currentRegion.getType().equals(DOMRegionContext.XML_TAG_ATTRIBUTE_NAME)) {
				String text = region.getText(currentRegion);
				if(text.equals(TYPE)) {
					// The value is taken two regions after the name, and its first and last
					// characters, the quotes, are cut, so a quoted dijit/form/Button gives
					// dijit/form/Button.
					ITextRegion valueRegion = regionList.get(i + 2);
					
                    String value = region.getText(valueRegion);
                    return value.substring(1, value.length() - 1);
				}
			}
		}
		return null;
	}

    /**
     * Returns the project of the edited file when it has a Dojo root,
     * otherwise null.
     */
    private IProject getDojoProject(ITextViewer viewer) {

		IProject dojoProject = null;

		final IModelManager mm = StructuredModelManager.getModelManager();
        IStructuredModel model = null;
        if (mm != null) {
            // An existing model is only looked up, not loaded, and it is released at the end; its
            // base location is used as a workspace file path.
            model = mm.getExistingModelForRead(viewer.getDocument());
        }
        String string = model != null ? model.getBaseLocation() : null;
        
        if (string != null) {
        	final IPath filePath = new Path(string);
            
            IResource fileResource = (ResourcesPlugin.getWorkspace().getRoot().getFile(filePath));
            
            if ( fileResource != null && fileResource.exists() ) {
                
                IProject project =  fileResource.getProject();
                
                Object dojoRoot = null;
    			try {
    				dojoRoot = DojoSettings.getDojoRoot(project);
    			} catch (Exception e) {
    				e.printStackTrace();
    			}
    			
    			if (dojoRoot != null) {
    				dojoProject = project;
    			}
            }
            
		}
        if (model != null) {
            model.releaseFromRead();
        }
		return dojoProject;
	}
	
	private boolean shouldCreateProposalFor(String attributeValue) {
		if( attributeValue.indexOf(currentValue) == 0 ) {
			return true;
		}
		return false;
	}

	private int getPositionInValueString(int nodeStart, int valueRegionStart, int cursorPosition) {
		// valueRegionStart is relative to the tag region, so subtracting both starts gives the
		// cursor's index within the raw value text, quotes included.
		return cursorPosition - nodeStart - valueRegionStart;
	}

	private ICompletionProposal createProposal(String attributeName, String description) {
		int cursorPos = 0;
		StringBuffer buf = new StringBuffer();
		
		buf.append( attributeName );
		// The caret lands after ': ' and before any trailing comma: title gives 'title: ' with
		// caret 7, or 'title: , ' with the caret still at 7, so the value is typed before the
		// comma.
		cursorPos = buf.length();
		buf.append(':');
		buf.append(' ');
		
		if( addTrailingComma ) {
			buf.append( ',' );
			buf.append(' ');
		}
		
		cursorPos += 2;	//Account for ':' and ' '	
			
		return new CompletionProposal(buf.toString(), replacementOffset, replacementLength, cursorPos, DojoUiPlugin.getDefault().getImageRegistry().get("icons/etools16/dojo_attribute.gif"), attributeName, null, description);//$NON-NLS-1$
	}    
    
	private void initializeOffsetInformation( IStructuredDocumentRegion nodeRegion, ITextRegion valueRegion, int documentPosition )
	{
		// Example: the value a:1, ti written in double quotes, with the caret just before the
		// closing quote, gives position 8; dropping the opening quote makes it 7, and the closing
		// quote is then cut, leaving a:1, ti.
		currentValue = nodeRegion.getText(valueRegion);
		
		int cursorPosition = getPositionInValueString(nodeRegion.getStart(),valueRegion.getStart(), documentPosition);
		int length = currentValue.length();
		
		if( currentValue.indexOf('\"') == 0 || currentValue.indexOf('\'') == 0 ) {
			currentValue = currentValue.substring(1);
			if( cursorPosition > 0 ) { cursorPosition--; }
			if( (length >= 1) && ( currentValue.endsWith("\"") || currentValue.endsWith( "'" ) ) ) {
				// length is still the quoted length, so length - 2 drops the closing quote from
				// the already shortened string.
				currentValue = currentValue.substring( 0, length - 2 );
			}
		}
		
		length = currentValue.length();
		// Each comma before the caret ends an earlier property, so the text up to it is dropped
		// and the caret shifted: a:1, ti with caret 7 becomes ' ti' with caret 3. A comma at index
		// 0 stops the loop.
		while( currentValue.indexOf( ',' ) > 0 && (currentValue.indexOf(',') < cursorPosition ))
		{
			int index = currentValue.indexOf(',');
			currentValue = currentValue.substring( index + 1 );
			cursorPosition = (cursorPosition - index ) - 1;
			length = currentValue.length();
		}
		length = currentValue.length();
		
		boolean nonWhiteSpaceAfterCursor = false;
		char [] charValue = currentValue.toCharArray();
		
		for( int i = cursorPosition; i < length; i++ ) {
			if( !CharOperation.isWhitespace( charValue[i] ) ) {
				nonWhiteSpaceAfterCursor = true;
				break;
			}
		}
		
		charValue = currentValue.toCharArray();
		int whitespaceCount = 0;
		for( int i = 0; i < charValue.length; i++ ) {
			if( CharOperation.isWhitespace( charValue[i] )) {
				whitespaceCount++;
			} else {
				break;
			}
		}
		
		if( whitespaceCount > 0 ) {
			currentValue = currentValue.substring( whitespaceCount );
			// Leading blanks are removed and the caret moves left by the same amount, never below
			// 0: ' ti' with caret 3 becomes ti with caret 2.
			cursorPosition = cursorPosition > whitespaceCount ? cursorPosition - whitespaceCount : 0; 
		}
		
		
		addTrailingComma = (cursorPosition < length && nonWhiteSpaceAfterCursor && currentValue.indexOf(',') != 0 );
			
		// Only the text before the caret is the prefix to match and replace; text after it stays
		// in the document.
		currentValue = currentValue.substring( 0, cursorPosition );
		length = currentValue.length();
		
		replacementLength = currentValue.length();
		// Replacement starts where the prefix starts, so with prefix ti it covers the two typed
		// characters ending at the caret.
		replacementOffset = documentPosition - replacementLength;
	}
}
