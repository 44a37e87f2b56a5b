/*
 * Keeps a per-edit-domain registry of DataConnectionModel objects, plus shared helpers for drawing
 * and placing data connections. The registry lives in the edit domain's data under
 * "DATA_SOURCE_CONNECTIONS". It files each model twice, once under its data source and once under
 * its binder, so registering, looking up and removing all work on both sides. Other helpers lazily
 * create and cache colors in static fields, and keep one ConnectionFactory per edit domain. They
 * also test figure visibility and selection, find the nearest enclosing JPanel edit part, and pick
 * a free spot on the freeform layer for a new non-visual bean.
 */
package com.ibm.etools.jve.internal.jfc.gef;

import com.ibm.etools.jve.internal.jfc.core.JFCPlugin;
import com.ibm.etools.jve.internal.jfc.sdo.JTableSDOGraphicalEditPart;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import org.eclipse.draw2d.FreeformLayer;
import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.gef.EditPart;
import org.eclipse.gef.EditPartViewer;
import org.eclipse.gef.GraphicalEditPart;
import org.eclipse.gef.GraphicalViewer;
import org.eclipse.jem.internal.beaninfo.core.Utilities;
import org.eclipse.jem.internal.instantiation.base.IJavaInstance;
import org.eclipse.jem.java.JavaClass;
import org.eclipse.jem.java.JavaHelpers;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ve.internal.cde.core.EditDomain;
import org.eclipse.ve.internal.cde.emf.InverseMaintenanceAdapter;

/**
 * 
 *	This class is used to manipulate data connections.
 */

public class ConnectionUtilities {

/**
 * Each color is created by its getter on first request and then shared by every caller.
 */
private static Color parmConnectionColor;
private static Color BORDER_COLOR;
private static Color BACKGROUND_COLOR;
private static Color DATA_SOURCE_BACKGROUND_COLOR;
private static Color DARK_BACKGROUND_COLOR;


/**
 * Creates and stores an empty registry on first use, so callers never get null. Keys are data
 * source and binder instances. Each value is an inner HashMap from the instance at the other end
 * of a connection to its model.
 */
public static HashMap getConnectionModelRegistry(EditDomain anEditDomain) {
	HashMap registry = (HashMap) anEditDomain.getData("DATA_SOURCE_CONNECTIONS");
	if (registry == null) {
		registry = new HashMap();
		anEditDomain.setData("DATA_SOURCE_CONNECTIONS", registry);
	}
	return registry;
}
/**
 * Removes every entry holding this exact model, compared by identity, from both the data source's
 * and the binder's inner maps. Inner maps left empty stay in the registry, and a model that was
 * never registered is ignored.
 */
public static void removeDataConnectoinModel(DataConnectionModel aModel, EditDomain anEditDomain) {
	HashMap registry = getConnectionModelRegistry(anEditDomain);
	// Remove the key at the dataSource level
	HashMap existingModels = (HashMap) registry.get(aModel.dataSource);
	if (existingModels != null) {
		// Iterating over a copy of the key set lets entries be removed from the map inside the
		// loop without a ConcurrentModificationException.
		Iterator iter = new ArrayList(existingModels.keySet()).iterator();
		while (iter.hasNext()) {
			Object key = iter.next();
			if (existingModels.get(key) == aModel)
				existingModels.remove(key);
		}
	}
	// Remove the key at the Binder level.
	existingModels = (HashMap) registry.get(aModel.binder);
	if (existingModels != null) {
		Iterator  iter = new ArrayList(existingModels.keySet()).iterator();
		while (iter.hasNext()) {
			Object key = iter.next();
			if (existingModels.get(key) == aModel)
				existingModels.remove(key);
		}
	}
}
/**
 * Stores the model under registry[dataSource][binder] and registry[binder][dataSource], creating
 * inner maps as needed. Registering a second model for the same pair replaces the first in both
 * places.
 */
public static void registerDataConnectionModel (DataConnectionModel aModel, EditDomain anEditDomain){
	HashMap registry = getConnectionModelRegistry(anEditDomain);
	HashMap existingDataSourceModels = (HashMap)registry.get(aModel.dataSource);
	if (existingDataSourceModels == null) {
		existingDataSourceModels = new HashMap();
		registry.put(aModel.dataSource, existingDataSourceModels);
	}
	existingDataSourceModels.put(aModel.binder, aModel);
	HashMap existingBinderModels = (HashMap)registry.get(aModel.binder);
	if (existingBinderModels == null) {
		existingBinderModels = new HashMap();
		registry.put(aModel.binder, existingBinderModels);
	}
	existingBinderModels.put(aModel.dataSource, aModel);
}
/**
 * First looks for the model of exactly this data source and binder. Failing that, it falls back to
 * any model whose binder is aBinder, whatever its data source. Returns null when the binder has no
 * inner map or no such model.
 */
public static DataConnectionModel getDataConnectionModel(IJavaInstance aDataSource, IJavaInstance aBinder, EditDomain anEditDomain) {
	HashMap registry = getConnectionModelRegistry(anEditDomain);
	HashMap existingModels = (HashMap)registry.get(aDataSource);
	DataConnectionModel existingModel = null;
	if (existingModels != null) {
		for (Iterator models = existingModels.values().iterator(); models.hasNext();) {
			Object next = models.next();
			if (next instanceof DataConnectionModel) {
				DataConnectionModel model = (DataConnectionModel)next;
				if (model.dataSource == aDataSource && model.binder == aBinder) {
					existingModel = model;
					return existingModel;
				}
			}
		}
	} else {
		// Side effect: a data source with no entry gets an empty inner map registered here, even
		// when nothing is found.
		existingModels = new HashMap();
		registry.put(aDataSource, existingModels);
	}
	// Example: if only (S1, B) is registered and the call asks for (S2, B), S2's map is empty, so
	// the scan of B's map returns the (S1, B) model.
	HashMap existingBinderModels = (HashMap)registry.get(aBinder);
	if (existingBinderModels != null) {
		for (Iterator models = existingBinderModels.values().iterator(); models.hasNext();) {
			Object next = models.next();
			if (next instanceof DataConnectionModel) {
				DataConnectionModel model = (DataConnectionModel)next;
				if (model.binder == aBinder) {
					existingModel = model;
					break;
				}
			}
		}
	} else {
		return null;
	}
	
	return existingModel;
}
/**
 * Created once on first call and cached; unlike the other colors here, it passes a null device
 * rather than Display.getDefault().
 */
public static Color getParmConnectionColor(){
	if(parmConnectionColor == null){
		parmConnectionColor = new Color(null,219,10,219);
	}
	return parmConnectionColor;
}
/**
 * See if we have a connection from a row binder to a JTable
 */
public static RowsComponentConnection getRowBinderConnectionIfApplicable(IJavaInstance dataObjectArgument, EditPartViewer viewer) {
	if (dataObjectArgument == null)
		return null;

	// The binder class is resolved in the argument's own resource set, so the argument must be
	// contained in a resource.
	JavaHelpers rowTableBinderClass = 
			Utilities.getJavaClass(JFCPlugin.getSwingRowTableBinderName(),
					dataObjectArgument.eResource().getResourceSet());

	
	// For a row table binder, finds the JTable whose "model" feature references the argument
	// through the inverse-reference adapter. It then asks that table's edit part in this viewer
	// for its data object connection. Any other argument type yields null.
	if (rowTableBinderClass.isAssignableFrom(dataObjectArgument.eClass())) {
		JavaClass jTableClass = Utilities.getJavaClass("javax.swing.JTable", dataObjectArgument.eResource().getResourceSet());
		EReference jtableModelFeature = (EReference) jTableClass.getEStructuralFeature("model");
		// Requires that a JTable referencing the binder exists and has a
		// JTableSDOGraphicalEditPart registered in the viewer.
		IJavaInstance jTable = (IJavaInstance) InverseMaintenanceAdapter.getFirstReferencedBy(dataObjectArgument, jtableModelFeature);
		
		JTableSDOGraphicalEditPart tableEditPart = (JTableSDOGraphicalEditPart) viewer.getEditPartRegistry().get(jTable);
		return tableEditPart.getConnectionToDataObject(true);
	}
	
	return null;
}
	/**
	 * Class used as the key for the factory in edit domain data; resolved once by name, then
	 * cached for all edit domains.
	 */
	static Class connectionFactoryClass;

/**
 * Returns the edit domain's single ConnectionFactory, creating and storing it on the first call
 * with that call's viewer; later calls reuse it and ignore their viewer. A missing class surfaces
 * as NoClassDefFoundError rather than a checked exception.
 */
public static ConnectionFactory getConnectionFactory(EditDomain anEditDomain, EditPartViewer aViewer) {
	Class factoryClass = connectionFactoryClass;
	if (factoryClass == null) {
		try {
			factoryClass = Class.forName("com.ibm.etools.jve.internal.jfc.gef.ConnectionFactory");
		} catch (ClassNotFoundException e) {
			throw new NoClassDefFoundError(e.getMessage()); 
		}
		connectionFactoryClass = factoryClass;
	}
		
	ConnectionFactory factory = (ConnectionFactory) anEditDomain.getData(factoryClass);

	if (factory == null) {
		// Lazily register the connection factory
		factory = new ConnectionFactory(anEditDomain, aViewer);
		// Uses the same cached Class as the key, so later getData calls find this factory.
		factoryClass = connectionFactoryClass;
		if (factoryClass == null) {
			try {
				factoryClass = Class.forName("com.ibm.etools.jve.internal.jfc.gef.ConnectionFactory");
			} catch (ClassNotFoundException e) {
				throw new NoClassDefFoundError(e.getMessage()); 
			}
			connectionFactoryClass = factoryClass;
		}

		anEditDomain.setData(factoryClass, factory);
	}
	return factory;
}
/**
 * Each color getter from here on creates its SWT Color on the default display on first call and
 * returns that same instance afterwards.
 */
public static Color getDataSourceBackgroundColor() {
	if (DATA_SOURCE_BACKGROUND_COLOR == null) {
		DATA_SOURCE_BACKGROUND_COLOR = new Color(Display.getDefault(), 229, 238, 204);
	}	
	return DATA_SOURCE_BACKGROUND_COLOR;
}
public static Color getDataObjectBackgroundColor() {
	if (BACKGROUND_COLOR == null) {
		BACKGROUND_COLOR = new Color(Display.getDefault(), 238, 238, 238);
	}	
	return BACKGROUND_COLOR;
}
public static Color getDataObjectBoderColor() {
	if (BORDER_COLOR == null) {
		BORDER_COLOR = new Color(Display.getDefault(), 120, 152, 184);
	}
	return BORDER_COLOR;
}
/**
 *  Does a child figure visibility check up the parent-child hierachy to confirm if it 
 *  is really visible. 
 */
public static boolean isFigureVisible(IFigure figure){
	if(!figure.isVisible()){ return false;}
	// The figure is known to be visible on entry. The loop climbs the parents and returns false at
	// the first invisible ancestor, or true on reaching the root. Example: a visible label inside
	// a hidden panel gives false.
	for(;;){
		if(!figure.isVisible()){ return true;}
		figure = figure.getParent();
		if(figure == null) return true;
		if(!figure.isVisible()) return false;
	}
}
/**
 * True for both the primary and the secondary selection state, false when the part is not
 * selected.
 */
public static boolean isEditPartSelected(GraphicalEditPart editPart){
	if(editPart.getSelected() == EditPart.SELECTED || editPart.getSelected() == EditPart.SELECTED_PRIMARY){
		return true;
	}
	return false;
}
public static Color getDarkBackgroundColor() {
	if(DARK_BACKGROUND_COLOR == null){
		DARK_BACKGROUND_COLOR = new Color(Display.getDefault(), 193,203,224);
	}
	
	return DARK_BACKGROUND_COLOR;
}
/**
 * Calculate a free location in the freeform layer next to the <code>visualComponent</code> for a
 * non-visual bean.
 */
public static org.eclipse.ve.internal.cdm.model.Point calculateFreeFormBinderPosition(IJavaInstance visualComponent, EditDomain editDomain){
	// Uses the first GraphicalViewer among the edit domain's viewers; the domain must have one.
	Iterator viewers = editDomain.getViewers().iterator();
	GraphicalViewer graphicalViewer = null;
	while(viewers.hasNext()){
		Object object = viewers.next();
		if(object instanceof GraphicalViewer){
			graphicalViewer = (GraphicalViewer)object;
			break;
		}
	}
	GraphicalEditPart visualEditPart = (GraphicalEditPart)graphicalViewer.getEditPartRegistry().get(visualComponent);
	// The default request is a 160 x 45 box at the origin. When the component has an edit part,
	// the box starts 5 pixels right of the component figure's left edge, at the same y.
	Rectangle requestedBounds = new Rectangle(0, 0, 160, 45);
	if(visualEditPart != null){
		Rectangle visualComponentBounds = visualEditPart.getFigure().getBounds();
		requestedBounds = new Rectangle(visualComponentBounds.x+5, visualComponentBounds.y, 160, 45);
	}
	FreeformLayer freeForm = (FreeformLayer)((GraphicalEditPart)graphicalViewer.getContents()).getFigure();
	// Slot 0 holds the box to place and the rest hold the visible children of the freeform layer.
	// Slots left over for invisible children stay null, which findWhiteSpaceFor skips.
	Rectangle[] figureBounds = new Rectangle[freeForm.getChildren().size()+1];
	figureBounds[0] = requestedBounds;
	Iterator childFigures = freeForm.getChildren().iterator();
	int index = 1;
	while(childFigures.hasNext()){
		IFigure childFigure = (IFigure)childFigures.next();
		if(childFigure.isVisible()){
			figureBounds[index] = childFigure.getBounds();
			index++;
		}
	}
	// findWhiteSpaceFor moves figureBounds[0] in place, so its new x and y are the result.
	findWhiteSpaceFor(0, figureBounds, freeForm.getBounds());
	
	return new org.eclipse.ve.internal.cdm.model.Point(figureBounds[0].x, figureBounds[0].y);
}
/**
 * Find an empty space for rects[rIndex] in boundingRect.
 */
protected static void findWhiteSpaceFor(int rIndex, Rectangle rects[], Rectangle boundingRect) {
int fMarginWidth = 10;	
int fMarginHeight = 10;
	// The search box is the wanted rectangle plus a 10-pixel margin on every side, so 160 x 45
	// becomes 180 x 65. A fit at (x, y) places the rectangle at (x + 10, y + 10).
	int requestedWidth = rects[rIndex].width + 2 * fMarginWidth;	
	int requestedHeight = rects[rIndex].height + 2 * fMarginHeight;
	int leftMost = boundingRect.x;
	int topMost = boundingRect.y;
	int rightMost = boundingRect.x + boundingRect.width;

	// When the box fits across the bounds, each row is scanned left to right. Otherwise only the
	// left edge is tried and the search moves straight down.
	if (requestedWidth < boundingRect.width) {
		// scan from left to right
		for (int y = topMost; true;) {
			int highestBottom = Integer.MAX_VALUE;
			// On each overlap, x jumps past the right edge of the rectangle hit, and the lowest
			// bottom edge among the hits is recorded. Example: trying (0, 0) against a rectangle
			// at (0, 0, 100, 50) moves x to 100 and sets highestBottom to 50.
			for (int x = leftMost; x + requestedWidth < rightMost;) {
				boolean intersects = false;
				Rectangle tryRect = new Rectangle(x, y, requestedWidth, requestedHeight);
				for (int i = 0; i < rects.length; i++) {
					Rectangle rect = rects[i];
					if (rect == null)
						continue;

					// Rectangles whose x or y is Integer.MIN_VALUE are not treated as obstacles.
					if ((rect.x == Integer.MIN_VALUE) || (rect.y == Integer.MIN_VALUE))
						continue;

					if (rect.intersects(tryRect)) {
						intersects = true;
						x = Math.max(x, rect.x + rect.width);
						highestBottom = Math.min(highestBottom, rect.y + rect.height);
					}
				}
				if (!intersects) {
					rects[rIndex].x = tryRect.x + fMarginWidth;
					rects[rIndex].y = tryRect.y + fMarginHeight;
					return;
				}
			}
			// When no position in the row fits, the next row starts at the smallest bottom edge
			// seen in this one.
			y = highestBottom;
		}
	} else {
		for (int y = topMost; true;) {
			boolean intersects = false;
			Rectangle tryRect = new Rectangle(leftMost, y, requestedWidth, requestedHeight);
			for (int i = 0; i < rects.length; i++) {
				Rectangle rect = rects[i];
				if (rect == null)
					continue;

				if ((rect.x == Integer.MIN_VALUE) || (rect.y == Integer.MIN_VALUE))
					continue;

				if (rect.intersects(tryRect)) {
					intersects = true;
					// Moves down past the bottom of each overlapping rectangle before retrying.
					y = Math.max(y, rect.y + rect.height);
				}
			}
			if (!intersects) {
				rects[rIndex].x = tryRect.x + fMarginWidth;
				rects[rIndex].y = tryRect.y + fMarginHeight;
				return;
			}
		}
	}
}
/**
 * Returns the edit part of the nearest enclosing JPanel, starting with the component itself. Falls
 * back to the component's own edit part if none is found, and returns null if the component has no
 * graphical edit part in this viewer.
 */
public static GraphicalEditPart getParentContainer(EditPartViewer editPartViewer, IJavaInstance component){
	GraphicalEditPart editPart = getGraphicalEditPart(editPartViewer, component);
	if(editPart == null){ return null;}
	GraphicalEditPart parentContainer = getParentContainer(editPart);
	return parentContainer == null ? editPart : parentContainer;
}
/**
 * Recurses up the edit part tree, and a part is tested only when it has a graphical parent, so the
 * topmost part is never returned. Example: for a button in a JPanel that sits in a content pane,
 * the button fails the test and the JPanel's part is returned.
 */
private static GraphicalEditPart getParentContainer(GraphicalEditPart editPart){
	EditPart parentEditPart = editPart.getParent();
	if(parentEditPart == null || !(parentEditPart instanceof GraphicalEditPart)) { return null; }
	Object component = editPart.getModel();
	if(component instanceof IJavaInstance){
		IJavaInstance javaComponent = (IJavaInstance)component;
		ResourceSet resourceSet = javaComponent.eResource().getResourceSet();
		JavaHelpers javaxSwingJPanel = Utilities.getJavaClass("javax.swing.JPanel", resourceSet);
		if(javaxSwingJPanel.isAssignableFrom(javaComponent.getJavaType())){
			return editPart;
		}
	}
	return getParentContainer((GraphicalEditPart)parentEditPart);
}
/**
 * Registry lookup keyed by model; anything absent or not graphical gives null.
 */
private static GraphicalEditPart getGraphicalEditPart(EditPartViewer editPartViewer, IJavaInstance component){
	Object edPart = editPartViewer.getEditPartRegistry().get(component);
	if(edPart instanceof GraphicalEditPart){
		return (GraphicalEditPart)edPart;
	}
	return null;
}
}
