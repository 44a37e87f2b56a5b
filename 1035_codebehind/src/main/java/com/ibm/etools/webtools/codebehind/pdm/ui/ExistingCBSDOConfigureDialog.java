/*
 * Configuration dialog for an existing SDO backed by a code-behind getter. When the dialog opens,
 * the metadata file field is filled in from the getter's Javadoc. On OK, the chosen sub path and
 * metadata file are written in three places: the mediatorProperties doclet, a regenerated getter
 * run as a command on the page's code-behind model, and the node's SDO data factory. After that
 * the node's metadata model is cleared and the change is announced.
 */
package com.ibm.etools.webtools.codebehind.pdm.ui;

import com.ibm.etools.sdo.ui.provisional.datahandlers.MediatorException;
import com.ibm.etools.webtools.codebehind.java.CBModelUtil;
import com.ibm.etools.webtools.codebehind.pdm.data.ISDODataGetterBodyInterface;
import com.ibm.etools.webtools.codebehind.pdm.data.SDODataGetterBodyTemplate;
import com.ibm.etools.webtools.codebehind.pdm.data.nodes.WDOCBPageDataNode;
import com.ibm.etools.webtools.javamodel.api.JavaDocElement;
import com.ibm.etools.webtools.javamodel.api.JavaDocInfo;
import com.ibm.etools.webtools.javamodel.api.JavaModel;
import com.ibm.etools.webtools.javamodel.commands.UpdateMethodCommand;
import com.ibm.etools.webtools.javamodel.tasks.ExecuteSingleJavaCommandTask;
import com.ibm.etools.webtools.pagedataview.sdo.ui.ExistingSDOConfigureDialog;

import java.util.List;

import org.eclipse.jdt.core.IMethod;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMDocument;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMNode;

public class ExistingCBSDOConfigureDialog extends ExistingSDOConfigureDialog {

	public ExistingCBSDOConfigureDialog(String name,WDOCBPageDataNode nodeToConfigure, Shell parentShell) {
		super(name,nodeToConfigure, parentShell);
	}

	protected void okPressed(){
		super.okPressed();
		
		String path = getPath();
		String metadataFile = getMetadataFilePath();
		
		WDOCBPageDataNode node = (WDOCBPageDataNode)getNodeToConfigure();
		IMethod method = node.getCodeBehindMethod();									
		
		JavaDocInfo javadoc;
		try {
			javadoc = CBModelUtil.readJavaDoc(method);
			
			List list = javadoc.getDocletList();
			
			// The getter is rewritten only when the Javadoc has doclets. With none, the code goes
			// straight to updating the data factory.
			if (list != null && list.size() > 0){
				for (int i = 0; i < list.size(); i++){
					JavaDocElement element = (JavaDocElement)list.get(i);
					if (element.getTagName().equals("mediatorProperties")){
						updateAttributeInJavaDocElement(element,"subPath=",path);
						updateAttributeInJavaDocElement(element,"metadataFileName=",metadataFile);
						
					}
				}
			
				// Feeds the body template. The field name, SDO type, scope and key come from the
				// dialog, and the SDO is always taken from an existing scope.
				ISDODataGetterBodyInterface it = new ISDODataGetterBodyInterface(){					
					public String getSDODataFieldName() {
						return getName();
					}

					public String getSDODataFieldType() {
						return getSDOType();
					}

					public boolean isExistingSDOFromScope() {
						return true;
					}

					public String getScopeName() {
						return getScope();
					}					

					public String getScopeRetrievalKey() {
						return getKey();
					}
				};
		
				// The command keeps the method's name and parameters, makes it public and takes
				// its return type from the data type, so a change of data type also changes the
				// signature.
				UpdateMethodCommand cmd = new UpdateMethodCommand();
				cmd.setIdentifier(method.getElementName());
				cmd.setJavadoc(javadoc);
				cmd.setModifier("public");
				cmd.setParameterNames(method.getParameterNames());
				cmd.setParameters(method.getParameterTypes());
				cmd.setReturnType(getSDOType());					
				cmd.setContents(new SDODataGetterBodyTemplate().generate(it));					
								
				IDOMNode xmlnode = node.getDOMNode();
				// The node's DOM node may itself be the document; otherwise its owner document
				// selects the code-behind model.
				IDOMDocument xmldoc = xmlnode instanceof IDOMDocument ? (IDOMDocument)xmlnode : (IDOMDocument)xmlnode.getOwnerDocument(); 
								

				JavaModel cbModel = CBModelUtil.getCBModel(xmldoc);
				
				cbModel.runBlockingUIJavaTaskWithBusyIndicatorContext(new ExecuteSingleJavaCommandTask(cmd));
			}
		} catch (JavaModelException e) {
			e.printStackTrace();
		}
		// These steps run even after a JavaModelException, so the factory takes the dialog's
		// values even when the source was not updated.
		getNodeToConfigure().getSDODataFactory().setSubPath(path);
		getNodeToConfigure().getSDODataFactory().setMetadataFileName(metadataFile);
		try {
			// The metadata model is set to null before the change is announced. A
			// MediatorException is only printed.
			getNodeToConfigure().setMetaDataModel(null);
			getNodeToConfigure().changedMetaDataModel();
		} catch (MediatorException e1) {
			e1.printStackTrace();
		}

	}
	
	protected void updateAttributeInJavaDocElement(JavaDocElement element, String attribute, String newValue){
		String comment = element.getTagComment();	
		
		// Example with attribute subPath= and value x: in subPath=a,metadataFileName=b, idx is 0
		// and the comma is at 9. So seg1 is subPath= and seg2 is ,metadataFileName=b, giving
		// subPath=x,metadataFileName=b. If the attribute is absent, the comment is left unchanged.
		int idx = comment.indexOf(attribute);
		if (idx >= 0){								
			String seg2, seg1;
			
			// the value runs up to the next comma, or to the end of the comment if there is none
			int idx2 = comment.indexOf(",",(idx + attribute.length()));
			
			if (idx2 >= 0){
				seg1 = comment.substring(0,idx + attribute.length());
				seg2 = comment.substring(idx2);
				
				StringBuffer buffer = new StringBuffer(seg1);
				buffer.append(newValue);	
				buffer.append(seg2);							
					
				element.setTagComment(buffer.toString());															
			}
			else{
				seg1 = comment.substring(0,idx + attribute.length());
							
				StringBuffer buffer = new StringBuffer(seg1);
				buffer.append(newValue);			
								
				element.setTagComment(buffer.toString());																											
			}
		}
	}
	
	String getSDOType(){
		// Data type 1 maps to DataObject and any other value maps to List. The result becomes both
		// the getter's return type and the template's field type.
		if (getNodeToConfigure().getDataType() == 1)
			return "DataObject";
		else
			return "List";    // this should always be a list
	}
	
	protected Control createDialogArea(Composite parent) {
		// The parent area is built first so that metadataFileText exists before it is filled. A
		// null path leaves the field as the parent set it.
		Control ret = super.createDialogArea(parent);
		
		WDOCBPageDataNode node =(WDOCBPageDataNode)getNodeToConfigure();
		IMethod method =node.getCodeBehindMethod();									
		
		JavaDocInfo javadoc;
		try {
			javadoc = CBModelUtil.readJavaDoc(method);
			
			String path = CBModelUtil.readSDOMetadataFilePath(javadoc);
			if (path != null){
				metadataFileText.setText(path);
			}	
		}
		catch (JavaModelException jme){
			jme.printStackTrace();
		}
		
		return ret;
	}
	
}
