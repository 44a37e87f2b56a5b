/*
 * Holds the translated messages of the faces diagram as public static strings that NLS fills by
 * reflection from a properties bundle when the class first loads; callers read the fields
 * directly. Each field name must match a key in the bundle exactly, so renaming a field without
 * renaming its key breaks the lookup.
 */
package com.ibm.etools.model2.diagram.faces.internal.nls;

import org.eclipse.osgi.util.NLS;

/**
 * Messages of the faces web diagram (newer package; in no part): the keys its classes read, filled
 * from diagramfaces.properties when the class loads.
 */
public class ResourceHandler extends NLS {

	/**
	 * Base name of the properties file, found through the class loader with the usual locale
	 * suffixes, so diagramfaces.properties sits in this package.
	 */
	private static final String BUNDLE_NAME = "com.ibm.etools.model2.diagram.faces.internal.nls.diagramfaces"; //$NON-NLS-1$

	/**
	 * Fields must stay public, static and non-final for NLS to assign them; a key missing from the
	 * bundle leaves a placeholder message naming the key instead of null.
	 */
	public static String AddActionMethodToBean;
	public static String AvailableOutcomes;
	public static String ChangeTarget;
	public static String CreateActionClass;
	public static String CreateFacesAction;
	public static String CreateFacesActionNodeResourceCommand_CreateManagedBeanEntry;
	public static String CreateFacesActionOutcome;
	public static String CreateFacesButtonOrLink;
	public static String CreateFacesCommandButton;
	public static String CreateManagedBean;
	public static String CreateNavigationRule;
	public static String CreatingFacesAction;
	public static String DeleteFacesRuleResourceCommand_FromViewXinfileX;
	public static String DeleteNavigationRule;
	public static String DeleteOutcomeItemResourceCommand_DeleteOutcomeXFromViewXFromActionXToViewXinfileX;
	public static String DiagramChange_UpdateDiagramElementNames;
	public static String DiagramFacesMoveParticipant_DiagramChanges;
	public static String DiagramFacesMoveParticipant_UpdateDiagram;
	public static String DiagramFacesRenameParticipant_DiagramChanges;
	public static String DiagramFacesRenameParticipant_UpdateWebDiagramEditor;
	public static String FacesActionStringMustHaveTheFormat;
	public static String FacesBeanNameMustBeValidField;
	public static String FacesMigrationProvider_10;
	public static String FacesMigrationProvider_9;
	public static String FacesProvider_3;
	public static String InvalidRename;
	public static String RemoveActionClassX;
	public static String RemoveFacesActionXinX;
	public static String RemoveMethodXFromClassY;
	public static String RemovePageCode;
	public static String RenameFacesAction;
	public static String RenameWebPage;
	public static String TheFacesActionMustHaveValidMethodName;
	public static String ToggleFromViewFiltering;
	public static String UICommandType_0;
	public static String UICommandType_1;
	public static String UICommandType_2;
	public static String UpdateActionReferences;
	public static String UpdateFileXRemoveReferenceToX;
	public static String UpdateNavigationRule;
	public static String WouldYouLikeToUpdateNonWildcard;

	static {
		// Runs once, before any field is read, so every access sees the loaded values.
		NLS.initializeMessages(BUNDLE_NAME, ResourceHandler.class);
	}
}
