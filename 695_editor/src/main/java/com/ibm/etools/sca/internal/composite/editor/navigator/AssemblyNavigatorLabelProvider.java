package com.ibm.etools.sca.internal.composite.editor.navigator;

import com.ibm.etools.sca.ComponentReference;
import com.ibm.etools.sca.ComponentService;
import com.ibm.etools.sca.Composite;
import com.ibm.etools.sca.Implementation;
import com.ibm.etools.sca.PropertyValue;
import com.ibm.etools.sca.Reference;
import com.ibm.etools.sca.Service;
import com.ibm.etools.sca.internal.composite.editor.part.AssemblyDiagramEditorPlugin;
import com.ibm.etools.sca.internal.composite.editor.part.AssemblyVisualIDRegistry;
import com.ibm.etools.sca.internal.composite.editor.providers.AssemblyElementTypes;
import com.ibm.etools.sca.internal.composite.editor.providers.AssemblyParserProvider;

import org.eclipse.gmf.runtime.common.ui.services.parser.IParser;
import org.eclipse.gmf.runtime.common.ui.services.parser.ParserOptions;
import org.eclipse.gmf.runtime.emf.core.util.EObjectAdapter;
import org.eclipse.gmf.runtime.emf.type.core.IElementType;
import org.eclipse.gmf.runtime.notation.View;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.resource.ImageRegistry;
import org.eclipse.jface.viewers.ITreePathLabelProvider;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.jface.viewers.TreePath;
import org.eclipse.jface.viewers.ViewerLabel;
import org.eclipse.swt.graphics.Image;
import org.eclipse.ui.IMemento;
import org.eclipse.ui.navigator.ICommonContentExtensionSite;
import org.eclipse.ui.navigator.ICommonLabelProvider;

/**
 * @generated
 */
public class AssemblyNavigatorLabelProvider extends LabelProvider implements ICommonLabelProvider, ITreePathLabelProvider{

	/**
	 * @generated
	 */
	static {
		AssemblyDiagramEditorPlugin.getInstance().getImageRegistry().put("Navigator?UnknownElement", ImageDescriptor.getMissingImageDescriptor());   //$NON-NLS-1$
		AssemblyDiagramEditorPlugin.getInstance().getImageRegistry().put("Navigator?ImageNotFound", ImageDescriptor.getMissingImageDescriptor());   //$NON-NLS-1$
	}
	
	/**
	 * @generated
	 */
	public void updateLabel(ViewerLabel label, TreePath elementPath) {
		Object element = elementPath.getLastSegment();
		if(element instanceof AssemblyNavigatorItem && !isOwnView(((AssemblyNavigatorItem) element).getView())) {
			return;
		}
		label.setText(getText(element));
		label.setImage(getImage(element));
	}

	
	/**
	 * @generated
	 */
	public Image getImage(Object element) {
		if (element instanceof AssemblyNavigatorGroup){
			AssemblyNavigatorGroup group = (AssemblyNavigatorGroup)element;
			return AssemblyDiagramEditorPlugin.getInstance().getBundledImage(group.getIcon());
		}

		if (element instanceof AssemblyNavigatorItem){
			AssemblyNavigatorItem navigatorItem =(AssemblyNavigatorItem)element;
			if (!isOwnView(navigatorItem.getView()))
				return super.getImage(element);
			return getImage(navigatorItem.getView());
		}

		return super.getImage(element);
	}	
	
	/**
	 * @generated
	 */
	public Image getImage(View view){
		switch (AssemblyVisualIDRegistry.getVisualID(view)) {
			case 1000:
				return getImage("Navigator?Diagram?http://docs.oasis-open.org/ns/opencsa/sca/200912?Composite", AssemblyElementTypes.Composite_1000); //$NON-NLS-1$
			case 2001:
				return getImage("Navigator?TopLevelNode?http://docs.oasis-open.org/ns/opencsa/sca/200912?Component", AssemblyElementTypes.Component_2001); //$NON-NLS-1$
			case 2002:
				return getImage("Navigator?TopLevelNode?http://docs.oasis-open.org/ns/opencsa/sca/200912?Reference", AssemblyElementTypes.Reference_2002); //$NON-NLS-1$
			case 2003:
				return getImage("Navigator?TopLevelNode?http://docs.oasis-open.org/ns/opencsa/sca/200912?Service", AssemblyElementTypes.Service_2003); //$NON-NLS-1$
			case 3001:
				return getImage("Navigator?Node?http://docs.oasis-open.org/ns/opencsa/sca/200912?ComponentService", AssemblyElementTypes.ComponentService_3001); //$NON-NLS-1$
			case 3002:
				return getImage("Navigator?Node?http://docs.oasis-open.org/ns/opencsa/sca/200912?ComponentReference", AssemblyElementTypes.ComponentReference_3002); //$NON-NLS-1$
			case 3003:
				return getImage("Navigator?Node?http://docs.oasis-open.org/ns/opencsa/sca/200912?PropertyValue", AssemblyElementTypes.PropertyValue_3003); //$NON-NLS-1$
			case 3004:
				return getImage("Navigator?Node?http://docs.oasis-open.org/ns/opencsa/sca/200912?Implementation", AssemblyElementTypes.Implementation_3004); //$NON-NLS-1$
			case 4006:
				return getImage("Navigator?Link?http://docs.oasis-open.org/ns/opencsa/sca/200912?ComponentReference?targets", AssemblyElementTypes.ComponentReferenceTargets_4006); //$NON-NLS-1$
			case 4007:
				return getImage("Navigator?Link?http://docs.oasis-open.org/ns/opencsa/sca/200912?Service?promotedService", AssemblyElementTypes.ServicePromotedService_4007); //$NON-NLS-1$
			case 4008:
				return getImage("Navigator?Link?http://docs.oasis-open.org/ns/opencsa/sca/200912?Reference?promotedReferences", AssemblyElementTypes.ReferencePromotedReferences_4008); //$NON-NLS-1$
		}
		return getImage("Navigator?UnknownElement", null); //$NON-NLS-1$
	}

	/**
	 * @generated
	 */
	private Image getImage(String key, IElementType elementType){
		ImageRegistry imageRegistry = AssemblyDiagramEditorPlugin.getInstance().getImageRegistry();
		Image image = imageRegistry.get(key);
		if (image == null && elementType != null && AssemblyElementTypes.isKnownElementType(elementType)){
			image = AssemblyElementTypes.getImage(elementType);
			imageRegistry.put(key, image);
		}
		
		if (image == null){
			image = imageRegistry.get("Navigator?ImageNotFound");
			imageRegistry.put(key, image);
		}
		return image;
	}
	
	/**
	 * @generated
	 */
	public String getText(Object element){
		if (element instanceof AssemblyNavigatorGroup){
			AssemblyNavigatorGroup group = (AssemblyNavigatorGroup)element;
			return group.getGroupName();
		}

		if (element instanceof AssemblyNavigatorItem){
			AssemblyNavigatorItem navigatorItem = (AssemblyNavigatorItem)element;
			if (!isOwnView(navigatorItem.getView()))
				return null;
			return getText(navigatorItem.getView());
		}

		return super.getText(element);
	}	
	

	/**
	 * @generated
	 */
	public String getText(View view){
		if (view.getElement() != null && view.getElement().eIsProxy()) {
			return getUnresolvedDomainElementProxyText(view);
		}
		switch (AssemblyVisualIDRegistry.getVisualID(view)) {
			case 1000:
				return getComposite_1000Text(view);
			case 2001:
				return getComponent_2001Text(view);
			case 2002:
				return getReference_2002Text(view);
			case 2003:
				return getService_2003Text(view);
			case 3001:
				return getComponentService_3001Text(view);
			case 3002:
				return getComponentReference_3002Text(view);
			case 3003:
				return getPropertyValue_3003Text(view);
			case 3004:
				return getImplementation_3004Text(view);
			case 4006:
				return getComponentReferenceTargets_4006Text(view);
			case 4007:
				return getServicePromotedService_4007Text(view);
			case 4008:
				return getReferencePromotedReferences_4008Text(view);
		}
		return getUnknownElementText(view);
	}
	
	/**
	 * @generated
	 */
	private String getComposite_1000Text(View view) {
		Composite domainModelElement = (Composite) view.getElement();
		if (domainModelElement != null) {
			return String.valueOf(domainModelElement.getName());
		} else {
			AssemblyDiagramEditorPlugin.getInstance().logError("No domain element for view with visualID = 1000"); 
			return "";
		}
	}

	/**
	 * @generated
	 */
	private String getComponentReferenceTargets_4006Text(View view) {
		return "";
	}

	/**
	 * @generated
	 */
	private String getPropertyValue_3003Text(View view) {
		PropertyValue domainModelElement = (PropertyValue) view.getElement();
		if (domainModelElement != null) {
			return String.valueOf(domainModelElement.getName());
		} else {
			AssemblyDiagramEditorPlugin.getInstance().logError("No domain element for view with visualID = 3003"); 
			return "";
		}
	}

	/**
	 * @generated
	 */
	private String getComponentService_3001Text(View view) {
		ComponentService domainModelElement = (ComponentService) view.getElement();
		if (domainModelElement != null) {
			return String.valueOf(domainModelElement.getName());
		} else {
			AssemblyDiagramEditorPlugin.getInstance().logError("No domain element for view with visualID = 3001"); 
			return "";
		}
	}

	/**
	 * @generated
	 */
	private String getComponent_2001Text(View view) {
		IParser parser = AssemblyParserProvider.getParser(
				AssemblyElementTypes.Component_2001,
				view.getElement() != null ? view.getElement() : view,
				AssemblyVisualIDRegistry.getType(5001));
		if (parser != null) {
			return parser.getPrintString(new EObjectAdapter(
				view.getElement() != null ? view.getElement() : view), ParserOptions.NONE.intValue());
		} else {
			AssemblyDiagramEditorPlugin.getInstance().logError("Parser was not found for label " + 5001); 
			return "";
		}
	}

	/**
	 * @generated
	 */
	private String getReference_2002Text(View view) {
		Reference domainModelElement = (Reference) view.getElement();
		if (domainModelElement != null) {
			return String.valueOf(domainModelElement.getName());
		} else {
			AssemblyDiagramEditorPlugin.getInstance().logError("No domain element for view with visualID = 2002"); 
			return "";
		}
	}

	/**
	 * @generated
	 */
	private String getComponentReference_3002Text(View view) {
		ComponentReference domainModelElement = (ComponentReference) view.getElement();
		if (domainModelElement != null) {
			return String.valueOf(domainModelElement.getName());
		} else {
			AssemblyDiagramEditorPlugin.getInstance().logError("No domain element for view with visualID = 3002"); 
			return "";
		}
	}

	/**
	 * @generated
	 */
	private String getServicePromotedService_4007Text(View view) {
		return "";
	}

	/**
	 * @generated
	 */
	private String getReferencePromotedReferences_4008Text(View view) {
		return "";
	}

	/**
	 * @generated
	 */
	private String getService_2003Text(View view) {
		Service domainModelElement = (Service) view.getElement();
		if (domainModelElement != null) {
			return String.valueOf(domainModelElement.getName());
		} else {
			AssemblyDiagramEditorPlugin.getInstance().logError("No domain element for view with visualID = 2003"); 
			return "";
		}
	}

	/**
	 * @generated
	 */
	private String getImplementation_3004Text(View view) {
		Implementation domainModelElement = (Implementation) view.getElement();
		if (domainModelElement != null) {
			return String.valueOf(domainModelElement.getPolicySetQNames());
		} else {
			AssemblyDiagramEditorPlugin.getInstance().logError("No domain element for view with visualID = 3004"); 
			return "";
		}
	}

	/**
	 * @generated
	 */
	private String getUnknownElementText(View view) {
		return "<UnknownElement Visual_ID = " + view.getType() + ">"; 
	}

	/**
	 * @generated
	 */
	private String getUnresolvedDomainElementProxyText(View view) {
		return "<Unresolved domain element Visual_ID = " + view.getType() + ">"; 
	}

	/**
	 * @generated
	 */
	public void init(ICommonContentExtensionSite aConfig) {
	}

	/**
	 * @generated
	 */
	public void restoreState(IMemento aMemento) {
	}

	/**
	 * @generated
	 */
	public void saveState(IMemento aMemento) {
	}

	/**
	 * @generated
	 */
	public String getDescription(Object anElement) {
		return null;
	}
	
	/**
	 * @generated
	 */
	private boolean isOwnView(View view){
		return "Composite".equals(AssemblyVisualIDRegistry.getModelID(view)); //$NON-NLS-1$
	}

}
