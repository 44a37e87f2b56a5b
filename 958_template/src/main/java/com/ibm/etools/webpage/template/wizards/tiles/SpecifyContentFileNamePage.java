/*
 * Wizard page listing content areas in a tree, grouped by target file, where each area shows its
 * mapped content file. The widget's providers are built from the put map the page holds; parent
 * rows show the file title, its source and a realized or unrealized icon. Selecting an area
 * validates its mapped value against the definition's own put map and shows the result as the page
 * message. Subclasses fill the page in initializePage, which runs every time the page is shown,
 * before widget.aboutToShow. The definition map is loaded lazily and cached, and the cache is
 * cleared when a different put map is set.
 */
package com.ibm.etools.webpage.template.wizards.tiles;

import com.ibm.etools.webedit.viewer.internal.utils.ModelManagerUtil;
import com.ibm.etools.webpage.template.ResourceHandler;
import com.ibm.etools.webpage.template.javaee.tiles.ITilesDefinitionUtil;
import com.ibm.etools.webpage.template.javaee.tiles.TilesDefinitionUtilRegistry;
import com.ibm.etools.webpage.template.tiles.TilesDefinitionElement;
import com.ibm.etools.webpage.template.tiles.util.TilesConfigContentAreaUtil;
import com.ibm.etools.webpage.template.wizards.model.FileModelProxy;
import com.ibm.etools.webpage.template.wizards.tiles.areas.IContentAreaDescriptor;
import com.ibm.etools.webpage.template.wizards.tiles.areas.IPutMapHolder;
import com.ibm.etools.webpage.template.wizards.tiles.areas.ITilesPutMap;
import com.ibm.etools.webpage.template.wizards.tiles.areas.TilesConfigContentAreaLabelProvider;
import com.ibm.etools.webpage.template.wizards.tiles.areas.TilesConfigContentAreaWidget;
import com.ibm.etools.webpage.template.wizards.util.WizardIconUtil;

import java.util.Map;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.jface.dialogs.IMessageProvider;
import org.eclipse.jface.viewers.IBaseLabelProvider;
import org.eclipse.jface.viewers.IContentProvider;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.ui.PlatformUI;

/**
 * A wizard page to provide content file names for
 * instantiation. 
 */
public abstract class SpecifyContentFileNamePage extends WizardPage implements IPutMapHolder{

	/**
	 * The providers call getPutMap when the widget asks for them, so they take the put map held at
	 * that moment.
	 */
	private TilesConfigContentAreaWidget widget = new TilesConfigContentAreaWidget() {
		protected IContentProvider createContentProvider() {
			return new SpecifyContentFileNameTreeContentProvider(getPutMap());
		}
		protected IBaseLabelProvider createLabelProvider() {
			return new TilesConfigContentAreaLabelProvider(getPutMap()) {
				public String getColumnText(Object element, int columnIndex) {
					if (element instanceof SpecifyContentFileNameTreeContentProvider.ParentElement) {
						SpecifyContentFileNameTreeContentProvider.ParentElement ele = (SpecifyContentFileNameTreeContentProvider.ParentElement) element;						
						if (columnIndex == 0) {
							// A title "Home" with src "/home.jsp" is shown as "Home(/home.jsp)",
							// with no space before the parenthesis.
							return ele.getFileModelProxy().getTitle() + "(" + ele.getFileModelProxy().getSrc() + ")";
						}
					}
					return super.getColumnText(element, columnIndex);
				}
				
				public Image getColumnImage(Object element, int columnIndex) {
					if (columnIndex == 0 && element instanceof SpecifyContentFileNameTreeContentProvider.ParentElement) {
						SpecifyContentFileNameTreeContentProvider.ParentElement ele = (SpecifyContentFileNameTreeContentProvider.ParentElement) element;
						FileModelProxy proxy = ele.getFileModelProxy();
						if (proxy.isRealized()) {
							return iconUtil.getRealizeIcon();
						} else {
							return iconUtil.getUnRealizeIcon();
						}
					}
					return super.getColumnImage(element, columnIndex);
				}
			};
		}
	};
	
	/**
	 * Owns the realized and unrealized icons; they are freed in dispose.
	 */
	private final WizardIconUtil iconUtil = new WizardIconUtil();

	/**
	 * Null means not loaded yet, or that the lookup returned null; in that case getMapInDefinition
	 * looks it up again on the next call.
	 */
	private Map mapInDef;
	
	/**
	 * Initializer.
	 */
	public SpecifyContentFileNamePage() {
		super("Specify Content File Name");
		setTitle(ResourceHandler._UI_Specify_Content_File_Name_Page_1); 
		setDescription(ResourceHandler._UI_Specify_Content_File_Name_Page_2);
	}

	public void createControl(Composite parent) {
		widget.setInput(getWizard());
		Control control = widget.createContents(parent);
		// set the context sensitive help id
		PlatformUI.getWorkbench().getHelpSystem().setHelp(control,
				"com.ibm.etools.webpage.template.apltpl0050");  // apltpl0050
		widget.addSelectionChangedListener(new ISelectionChangedListener() {
			public void selectionChanged(SelectionChangedEvent event) {
				// The first element is itself cast to StructuredSelection and unwrapped a second
				// time, so this listener relies on the widget sending nested selections.
				Object selection = ((StructuredSelection) event.getSelection()).getFirstElement();
				selection = ((StructuredSelection) selection).getFirstElement();
				if (selection instanceof IContentAreaDescriptor) {
					IContentAreaDescriptor desc = (IContentAreaDescriptor) selection;
					// Put values are stored per file, keyed by the SSE model id of the area's
					// file.
					Map map = getPutMap().getPutValues(ModelManagerUtil.calculateSSEModelId(desc.getFile()));
					if (map != null) {
						Object value = map.get(desc.getAreaName());
						if (value != null) {
							IStatus status = TilesConfigContentAreaUtil.validate(
									value.toString(), desc.getFile(), 
									desc.getAreaName(), getMapInDefinition());
							// ERROR, INFO and WARNING map to page message types. Any other
							// severity, such as OK, keeps NONE and restores the default
							// description.
							int type = IMessageProvider.NONE;
							switch (status.getSeverity()) {
							case IStatus.ERROR: type = IMessageProvider.ERROR; break;
							case IStatus.INFO: type = IMessageProvider.INFORMATION; break;
							case IStatus.WARNING: type = IMessageProvider.WARNING; break;
							}
							if (type == IMessageProvider.NONE) {
								setMessage(ResourceHandler._UI_Specify_Content_File_Name_Page_2, IMessageProvider.NONE);
							} else {
								setMessage(status.getMessage(), type);
							}
						}
					}
				}
			}
		});
		// The page is complete from the start; validation only sets messages and never blocks
		// finishing.
		setControl(control);
		setPageComplete(true);
	}

	/* (non-Javadoc)
	 * @see com.ibm.etools.webpage.template.wizards.tiles.areas.IPutMapHolder#getPutMap()
	 */
	public ITilesPutMap getPutMap() {
		return widget.getPutMap();
	}

	/* (non-Javadoc)
	 * @see com.ibm.etools.webpage.template.wizards.tiles.areas.IPutMapHolder#setPutMap(com.ibm.etools.webpage.template.wizards.tiles.areas.ITilesPutMap)
	 */
	public void setPutMap(ITilesPutMap putMap) {
		// A different put map may belong to another template, so the cached definition map is
		// dropped.
		if (getPutMap() != putMap) {
			mapInDef = null;
		}
		widget.setPutMap(putMap);
	}
	
	protected abstract void initializePage();

	public void setVisible(boolean visible) {
		if (visible) {
			// Subclass data is filled in before the widget refreshes for display.
			initializePage();
			widget.aboutToShow();
		}
		super.setVisible(visible);
	}
	
	public void dispose() {
		iconUtil.dispose();
		widget.dispose();
		super.dispose();
	}
	
	protected Map getMapInDefinition() {
		if (mapInDef == null) {
			// The put map's template is cast to TilesDefinitionElement, so this page only works
			// with Tiles definitions.
			TilesDefinitionElement ele = (TilesDefinitionElement) getPutMap().getTemplate();
			ITilesDefinitionUtil util = TilesDefinitionUtilRegistry.getInstance().getIClass();
			// The utility is set up for the definition's component and disposed in finally, even
			// if the lookup throws.
			util.initComponent(ele.getComponent());
			try {
				mapInDef = util.lookupPutAreaMap(ele.getDefinitionName());
			} finally {
				util.dispose();
			}
		}
		return mapInDef;
	}
}
