package com.ibm.etools.mapping.expansion;

import com.ibm.etools.mapping.commands.AbstractMapStatementCommand;
import com.ibm.etools.mapping.emf.EditDomain;
import com.ibm.etools.mapping.emf.MapStructuralContentProvider;
import com.ibm.etools.mapping.maplang.MapOperation;
import com.ibm.etools.mapping.maplang.MapPathSegment;
import com.ibm.etools.mapping.maplang.MapStructureStatement;
import com.ibm.etools.mapping.maplang.MappableReferenceExpression;
import com.ibm.etools.mapping.msg.AttributeMsgStatement;
import com.ibm.etools.mapping.msg.ElementMsgStatement;
import com.ibm.etools.mapping.msg.IMsgStatement;
import com.ibm.etools.mapping.msg.MessageKind;
import com.ibm.etools.mapping.msg.MsgFactory;
import com.ibm.etools.mapping.msg.MsgPathComponent;
import com.ibm.etools.mapping.msg.MsgTargetMapRoot;
import com.ibm.etools.mapping.msg.MsgTargetMapStatement;
import com.ibm.etools.mapping.rdb.AbstractRdbTargetStatement;
import com.ibm.etools.mapping.rdb.IRdbStatement;
import com.ibm.etools.model.gplang.BlockOpenStatement;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import org.eclipse.datatools.modelbase.sql.schema.Database;
import org.eclipse.datatools.modelbase.sql.schema.Schema;
import org.eclipse.datatools.modelbase.sql.tables.Table;
import org.eclipse.emf.common.util.BasicEList;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.core.runtime.Assert;
import org.eclipse.xsd.XSDAttributeDeclaration;
import org.eclipse.xsd.XSDComplexTypeDefinition;
import org.eclipse.xsd.XSDConcreteComponent;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDNamedComponent;
import org.eclipse.xsd.XSDTypeDefinition;
import org.eclipse.xsd.XSDWildcard;

/**
 * This class contains code which reverse engineers the Map commands required
 * to produce a map that looks like the mapModel that was passed in. There
 * is code here for both the RDB and Message domains.
 * 
 */
public class PathExpansionHelper {
	/**
	 * Set once in the constructor and used afterwards to reach the namespace provider and
	 * derived-type provider while matching and expanding.
	 */
	private EditDomain editDomain; // Input
	/**
	 * Stays null until tryMatchStructuralCommand has consumed every item of targetPath.
	 */
	private EObject foundCommand; // Output: result of command search
	/**
	 * Created lazily by the first block that needs expansion, so undo points are added only when
	 * the search had to create statements.
	 */
	private MapStructureExpansionAnalyzer expansionAnalyzer;
	/**
	 * Holds the first block that fell through to expansion; later calls reuse this reference
	 * rather than the block they were given.
	 */
	private BlockOpenStatement newStatement;
	/**
	 * Index into both targetPath and targetMRE; it advances by one per matched level and equals
	 * size once the whole path is matched.
	 */
	private int position; // Current item being tested in the target path
	/**
	 * Fixed after filtering, so RDB database, schema and table entries never count towards a
	 * match.
	 */
	private final int size;
	private final MapStructuralContentProvider structureWalker;
	private List targetPath; // The list of mappables for the model that is being
	// expanded
	private boolean isSubmap = false;
	// The MRE path segments corresponding to the items of targetPath
	private Vector targetMRE = null;
	/**
	 * Passed to the expansion analyzer so statements created during the search are undone with
	 * this command.
	 */
	private AbstractMapStatementCommand command;

	/**
	 * Constructor. This class breaks up the MRE and corresponding XSDComponent array into
	 * two lists. It is then able to match these items 1 at a time against the structure
	 * of the map.  If the map's structure already contains the information, then the command
	 * is executed. If the structure does not exist in the map, then the command has
	 * to be walked back in the structure of the XSD in order to infer the commands that need
	 * to be executed.
	 * 
	 * targetPath - the List of Mappable objects that is walked one by one in order to determine
	 * if the command already exists, in which case it is executed, or if the required command
	 * must be determined by walking the XSD domain tree model.
	 * targetMRE - the MRE path segments matching the targetPath items.
	 * 
	 * @param domain the editDomain containing the maps
	 * @param mre The MappableReferenceExpression that is to be expanded.
	 * @param command The Command that was attempting to be executed.
	 *  
	 */ 
	public PathExpansionHelper(EditDomain domain,
			MappableReferenceExpression mre, AbstractMapStatementCommand command) {

		this.editDomain = domain;
		this.command = command;

		// The mappables run parallel to the MRE segments until the submap handling below may
		// insert an extra item.
		List namedCompList = mre.getMappables();
		/*
		 * Inspect if the target map is a submap target and if the current mre is pointing to a 
		 * submap target. This function both logically adjusts the MRE array in conjunction with 
		 * translating the mre target into a XSDComponent object type whenever the submap case 
		 * exists.
		 */
		namedCompList = inspectSubmap(domain, mre, namedCompList);

		// This function adjusts the MRE so that it corresponds to the mappable list
		// in the event that the submap condition exists.
		adjustMreForSubmaps(mre, namedCompList);
		// This operation filters out RDB database, schema and table objects,
		// which are unnecessary for tree walking.
		targetPath = filterMappables(namedCompList);
		// These checks run after filtering, so a path made only of RDB database, schema or table
		// objects fails here.
		Assert.isNotNull(domain);
		Assert.isNotNull(targetPath);
		Assert.isTrue(!targetPath.isEmpty());
		size = targetPath.size();
		// The constructor never resets position; findCommandInModel sets it to zero before each
		// search.
		structureWalker = MapStructuralContentProvider.getInstance();
	}

	/**
	 * This function is used in conjunction with the 'targetPath' list (not 'targetMRE' though.)
	 * It creates a 'targetMRE' list whose items correspond to the mappable list. In the
	 * submap case an extra path component for the submap root is inserted after the first item.
	 * The targetMRE and targetPath lists should correspond to one another
	 * such that :
	 * 
	 * targetMRE[x] == targetPath[x] where X is less than N
	 *  
	 * @param mre
	 * @param namedCompList
	 */
	private void adjustMreForSubmaps(MappableReferenceExpression mre,
			List namedCompList) {
		if (mre == null)
			return;
		// The mappable list is measured before RDB filtering, so the segment count below is
		// compared with the unfiltered list.
		int mappablesListSize = namedCompList.size();
		targetMRE = new Vector();

		// Determine how many Path items are in the MRE
		MapPathSegment targetSegment = mre;
		// The head segment is counted before walking; for an MRE A/B/C the loop ends with mreSize
		// 3.
		int mreSize = 1;
		targetSegment = mre.getNextSegment();
		while (targetSegment != null) {
			targetSegment = targetSegment.getNextSegment();
			mreSize++;
		}

		// Equal counts mean inspectSubmap inserted nothing, so segments map one to one onto
		// mappables.
		if (mreSize == mappablesListSize) {
			// In this case, there is no submap information therefore
			// no need to deal with the possible submap case.
			targetMRE.add(mre);
			targetSegment = mre.getNextSegment();
			while (targetSegment != null) {
				targetMRE.add(targetSegment);
				targetSegment = targetSegment.getNextSegment();
			}

			return;
		} else {
			// Submap case: the mappable list holds an extra item after the first one.
			targetMRE.add(mre);

			// Add the root of the submap to the MRE.
			MsgPathComponent submapRoot = null;
			// In the submap case, index 1 is the container inserted by inspectSubmap, so a path
			// component is built for it to keep both lists aligned.
			XSDConcreteComponent mappable = (XSDConcreteComponent) namedCompList.get(1);
			if (mappable != null) {
				// The numeric classifier IDs select the element declaration, wildcard and
				// attribute declaration cases named beside them; any other kind gets an empty path
				// component.
				switch (mappable.eClass().getClassifierID()) {
				case 13: // element declaration
					// The resolved declaration supplies the qualified name, so a reference is
					// named after the global declaration it points to.
					String submapName = this.editDomain.getNamespaceProvider()
							.getQName(
									((XSDElementDeclaration) mappable)
											.getResolvedElementDeclaration());
					submapRoot = MsgFactory.eINSTANCE
							.createMsgPathComponent(submapName,
									(XSDElementDeclaration) mappable);
					break;

				case 55: // wildcard
					submapRoot = MsgFactory.eINSTANCE
							.createMsgPathComponent((XSDWildcard) mappable);
					break;
					
				case 1: // attribute declaration
					String attrName = this.editDomain.getNamespaceProvider()
						.getQName(
								((XSDAttributeDeclaration) mappable)
											.getResolvedAttributeDeclaration());
					submapRoot = MsgFactory.eINSTANCE
						.createMsgPathComponent(attrName,
									(XSDAttributeDeclaration) mappable);
					break;
				default:
					submapRoot = MsgFactory.eINSTANCE.createMsgPathComponent();
					break;
				}
			} else {
				submapRoot = MsgFactory.eINSTANCE.createMsgPathComponent();
			}

			if (submapRoot != null) {
				targetMRE.add(submapRoot);

				// Walking resumes from the second segment because the head was already added
				// before the submap root.
				targetSegment = mre.getNextSegment();
				while (targetSegment != null) {
					targetMRE.add(targetSegment);
					targetSegment = targetSegment.getNextSegment();
				}
			}
		}
	}

	/**
	 * This function inspects whether or not the provided mre points to a target model
	 * that is of type submap. It returns the modified list of mappables necessary for
	 * the translation, if any.
	 * @param domain
	 * @param mre
	 * @param namedCompList
	 * @return
	 */
	protected List inspectSubmap(EditDomain domain,
			MappableReferenceExpression mre, List namedCompList) {
		// The return value is not used.
		mre.getMappable();

		// Logically determine if the target map is defined as a submap model
		MapOperation operation = domain.getMapOperation();
		// Only message target maps whose root has a kind other than headers-and-body or
		// properties-and-body mark the whole operation as a submap.
		Iterator it = operation.getTargetMaps().iterator();
		MsgTargetMapStatement submap = null;
		while (it.hasNext()) {
			Object obj = it.next();
			if (!(obj instanceof MsgTargetMapStatement)) {
				continue;
			}
			submap = (MsgTargetMapStatement) obj;
			EObject mappable = submap.getMappable();
			if (!(mappable instanceof MsgTargetMapRoot)) {
				continue;
			}

			MessageKind messageKind = ((MsgTargetMapRoot)mappable).getHandle().getMessageKind();
			if (!(MessageKind.HEADERS_AND_BODY_LITERAL.equals(messageKind)) && !(MessageKind.PROPERTY_AND_BODY_LITERAL.equals(messageKind))) {
				isSubmap = true;
				break;
			}
		}

		// A single-item path is left unchanged even for a submap, because there is no item at
		// index 1 to derive a container from.
		if (isSubmap && namedCompList.size() > 1) {
			// It is definite at this point that the target is a submap model.
			// The final target of this mre would be expected be of XSDTypeDefinition
			// for submap and XSDElementDeclaration for model mappings. A submap mapping
			// can be of different types, therefore all mappables that differ from standard
			// XSDElement based mappables need to be 'normalized' into something the
			// currently expansion algorithm can deal with.

			// Take the existing mapping which is akin to A/A/B/C and translate it into 
			// an A/[container]/A/B/C
			List modifiedList = new BasicEList();

			// Obtain the container of the container of the top level node
			Object topLevelNode = namedCompList.get(1);
			// If index 1 is not an XSD component, the list is returned unchanged and no extra item
			// is inserted.
			if (topLevelNode instanceof XSDConcreteComponent) {
				// Two getContainer steps go from the top-level node to the component placed after
				// the first item, giving A/[container]/A/B/C.
				XSDConcreteComponent container = ((XSDConcreteComponent) topLevelNode)
						.getContainer().getContainer();
				int modCount = 0;
				Iterator iter = namedCompList.iterator();
				while (iter.hasNext()) {
					Object item = iter.next();
					modifiedList.add(item);
					// The container is inserted only once, right after the first item.
					if (modCount == 0) {
						modifiedList.add(container);
					}
					modCount++;
				}
				namedCompList = modifiedList;
			}
		}
		return namedCompList;
	}

	private static List filterMappables(List namedCompList) {
		List targetPath = new BasicEList(); // The List of Mappable objects for
		// the model that is expanded
		Iterator it2 = namedCompList.iterator();
		int filterCount = 0;
		while (it2.hasNext()) {
			Object item = it2.next();
			// Only RDB database, schema and table objects are dropped; everything else keeps its
			// order.
			if (rdbFilterCondition(item))
				targetPath.add(item);

			filterCount++;
		}
		return targetPath;
	}

	/**
	 * Returns true for items to keep, including null.
	 */
	private final static boolean rdbFilterCondition(Object item) {
		if (item instanceof Database)
			return false;
		if (item instanceof Schema)
			return false;
		if (item instanceof Table)
			return false;

		return true;
	}

	/**
	 * Resets position so the same helper can search again; matching may create statements in the
	 * map before foundCommand is set.
	 */
	public EObject findCommandInModel(MapOperation map) {
		position = 0;
		findInBlock(map);
		// Undo points are recorded only if some block had to be expanded during the search.
		if (this.expansionAnalyzer != null)
			expansionAnalyzer.addUndoPointsForExpansion(command);

		// When the match lands on a submap statement, its first element or attribute child is
		// returned instead; if it has none, the submap statement itself is returned.
		if (foundCommand instanceof MsgTargetMapStatement) {
			// For submap case, return the element statement instead of this 
			// dummy outer 'macrosStatement'
			MsgTargetMapStatement submapStatement = (MsgTargetMapStatement)foundCommand; 
			Iterator it = submapStatement.getBlockContents().iterator();
			while (it.hasNext()) {
				Object obj = it.next();
				if (obj instanceof ElementMsgStatement) {
					return (EObject)obj;
				} else if (obj instanceof AttributeMsgStatement) {
					return (EObject)obj;
				}
			}
		}
		return foundCommand;
	}

	/**
	 * Tries the existing children first. Only if none advance the match are the children generated
	 * from the schema and tried a second time. If that also fails, an IllegalStateException is
	 * thrown.
	 */
	private final void findInBlock(BlockOpenStatement context) {
		// Implementation assumes a depth-first search.
		List contents = structureWalker.getStructuralChildrenFor(context);
		Iterator it = contents.iterator();

		while (it.hasNext()) {
			MapStructureStatement mss = (MapStructureStatement) it.next();

			// A successful match recurses into that child, so position may reach size from deep
			// inside this call.
			tryMatchStructuralCommand(mss);
			// Position reaching size means a deeper call recorded foundCommand, and this level
			// stops scanning.
			if (position == size) {
				// Special case for Submap. Expand the mappable of the submap
				// statement.
				if (isSubmap && mss instanceof MsgTargetMapStatement) {
					
					EObject source = editDomain.getMappable((MsgTargetMapStatement)mss);
					ParentMsgExpansionHandler mapStructureExpansionHandler = 
						new ParentMsgExpansionHandler(editDomain, mss, source);
					AbstractMsgExpansionStrategy expHandler = null;
					if (source instanceof XSDElementDeclaration) {
						expHandler =
							new ElementDeclarationExpansion(
							mapStructureExpansionHandler, source, source, mss);
					} else if (source instanceof XSDAttributeDeclaration) {
						expHandler =
							new AttributeDeclarationExpansion(
							mapStructureExpansionHandler, source, source, mss);
					}
					
					if (expHandler != null)
						expHandler.expand();
				}
				return;
			}
		}

		// No match at all under the map root means the first path item is absent, which expansion
		// cannot repair.
		if (position == 0)
			throw new IllegalStateException();

		if (context instanceof MapStructureStatement) {
			if (expansionAnalyzer == null)
				expansionAnalyzer = new MapStructureExpansionAnalyzer(
						(MapStructureStatement) context);
		}

		// Only the first block that needs expansion is kept. Later calls reuse it as the context,
		// so the second scan below looks at that block's children.
		if (newStatement == null) {
			newStatement = (BlockOpenStatement) context;
			context = this.newStatement;
		}

		// Get the expansion handler for the MSG or RDB domain.
		if (context instanceof IMsgStatement) {
			instantiateMappable((MapStructureStatement) context);
			handleAlreadyExpandedDerivedTypes((MapStructureStatement) context);
			
			ParentMsgExpansionHandler mapStructureExpansionHandler = new ParentMsgExpansionHandler(
					editDomain, (MapStructureStatement) context, ((MapStructureStatement) context)	.getMappable());
			mapStructureExpansionHandler.setPathExpansionHelper(this);
			
			// if secondary path expansion is needed
			if (size - position <= 1)
				mapStructureExpansionHandler.setExpandNestedModelGroups();
			
			mapStructureExpansionHandler.expandChildren();
		} else if (context instanceof IRdbStatement) {
			ParentRdbExpansionHandler expansionHandler = new ParentRdbExpansionHandler(
					editDomain, (MapStructureStatement) context, ((MapStructureStatement) context)
					.getMappable());
			expansionHandler.expandChildren();

		}

		// Step 2 - retry the match against the expanded children.
		contents = structureWalker.getStructuralChildrenFor(context);
		it = contents.iterator();

		while (it.hasNext()) {
			MapStructureStatement mss2 = (MapStructureStatement) it.next();

			tryMatchStructuralCommand(mss2);
			if (position == size) {
				return;
			}
		}

		// Reached when expansion did not produce a child matching the current path item.
		throw new IllegalStateException();
	}

	/*
	 * An XSD which derives element with no child indicator can also be 
	 * derived to something which contains child elements. Process this appropriately.
	 */
	private void handleAlreadyExpandedDerivedTypes(MapStructureStatement mss) {
		if (!(mss instanceof ElementMsgStatement)) {
			return;
		}
		
		ElementMsgStatement ems = (ElementMsgStatement)mss;
		EObject source = ems.getMappable();
		
		XSDTypeDefinition xsiType = ems.getXsiType();
		EList ecoreList = mss.getBlockContents();
		
		boolean matchFound = false;
		MsgPathComponent pc = null;
		// Takes the first path component whose mappable equals the statement's mappable;
		// non-component segments such as the MRE head are skipped.
		Iterator it = targetMRE.iterator();
		while (it.hasNext()) {
			Object obj = it.next();
			if (!(obj instanceof MsgPathComponent)) {
				continue;
			}
			pc = (MsgPathComponent)obj;
			EObject targetMappable = pc.getMappable();
			if (targetMappable != null && targetMappable.equals(source)) {
				
				matchFound = true;
				break;
			}
		}
		
		if (matchFound) {
			// This local shadows the size field and counts the statement's existing children.
			int size = ecoreList.size();
			xsiType = pc.getXsiType();
			if ( xsiType != null && size <= 1) {
				// Set the style expansion XSI:type
				ems.setXsiType(xsiType);
				
				String xsiTypeName = this.editDomain.getNamespaceProvider().getQName(xsiType);
				ems.setXsiTypeName(xsiTypeName);	
			}			
		}
	}

	
	/**
	 * Searches the derived types of the element's type, plus that type itself, for a complex type
	 * whose qualified name equals the statement's xsi type name. Returns early for anything but an
	 * element statement backed by an element declaration.
	 */
	private void instantiateMappable(MapStructureStatement mss) {
		if (mss == null)
			return;
		EObject source = mss.getMappable();
		if (source == null)
			return;

		XSDTypeDefinition xsiType = null;
		XSDComplexTypeDefinition xsdCTD = null;
		// Get the qualified name for the derived type for the source and target
		if (!(mss instanceof ElementMsgStatement))
			return;

		xsiType = ((ElementMsgStatement) mss).getXsiType();
		String xsiTypeName = ((ElementMsgStatement) mss).getXsiTypeName();

		if (!(source instanceof XSDElementDeclaration))
			return;

		XSDTypeDefinition xsdType = ((XSDElementDeclaration) source)
				.getResolvedElementDeclaration().getTypeDefinition();
		List derivedList = editDomain.getDerivedTypeProvider()
				.getDerivedTypes(xsdType);
		// Include the element's own type after the derived types
		if (derivedList.isEmpty())
			derivedList = new ArrayList(1);

		// The element's own type is appended last, so derived types are checked first.
		derivedList.add(xsdType);

		Iterator it = derivedList.iterator();
		String xsiTypeQName = null;

		while (it.hasNext()) {
			Object obj = it.next();
			if (obj == null)
				continue;

			if (!(obj instanceof XSDComplexTypeDefinition))
				continue;

			xsdCTD = (XSDComplexTypeDefinition) obj;
			xsiTypeQName = editDomain.getNamespaceProvider().getQName(xsdCTD);
			if (xsiTypeQName == null)
				continue;

			// Attempt to match the xsiType. It will match the
			// XSDComplexType object.
			if (xsiTypeQName.equals(xsiTypeName)) {
				break;
			}
			xsdCTD = null;
		}
	}
	
	/**
	 * Keeps a positive match only when the path component and statement agree on the derived type.
	 * Both absent or both equal passes; one present alone, or two different names, fails.
	 */
	private boolean checkDerivedType(Object targetObj, Object statement, boolean show) {
		boolean showResult = show;
		// A failed match is returned unchanged, so this can only narrow a result.
		if (!showResult)
			return showResult;
		
		String structureDerivedType = null;
		String targetDerivedType = null;
		if (targetObj != null && targetObj instanceof MsgPathComponent)
			targetDerivedType = ((MsgPathComponent)targetObj).getDerivedTypeName(); 
		if (statement != null && statement instanceof ElementMsgStatement)
			structureDerivedType = ((ElementMsgStatement)statement).getXsiTypeName();

		if (targetDerivedType != null && structureDerivedType != null &&
				!targetDerivedType.equals(structureDerivedType)) {
				showResult = false;
		} else if ((targetDerivedType != null && structureDerivedType == null) ||
				(targetDerivedType == null && structureDerivedType != null)) {
			showResult = false;
		}
		
		return showResult;
	}

	private final void tryMatchStructuralCommand(
			MapStructureStatement structureStatement) {
		boolean show = false;
		EObject source = structureStatement.getMappable();
		if (source == null)
			return;

		// targetMRE and targetPath are read at the same index, so both must hold at least size
		// items.
		Object targetMappable = targetMRE.get(position);
		Object target = targetPath.get(position);
		
		// The target domain is for a RDBView.
		if (structureStatement instanceof AbstractRdbTargetStatement)
			show = structureStatement == target;
		else
			show = checkDerivedType(targetMappable, structureStatement, source == target);

		// Test if secondary expansion matched.
		if (!show && target instanceof XSDNamedComponent
				&& source instanceof XSDNamedComponent
				&& target.getClass().equals(source.getClass())) {
			// Attempt matching on the qualified names of the resolved declarations.
			XSDNamedComponent tgtDecl = (XSDNamedComponent)target;
			if (target instanceof XSDAttributeDeclaration)
				tgtDecl = ((XSDAttributeDeclaration)target).getResolvedAttributeDeclaration(); 
			else if (target instanceof XSDElementDeclaration)
				tgtDecl = ((XSDElementDeclaration)target).getResolvedElementDeclaration();

			XSDNamedComponent sourceDecl = (XSDNamedComponent)source;
			if (sourceDecl instanceof XSDAttributeDeclaration)
				sourceDecl = ((XSDAttributeDeclaration)source).getResolvedAttributeDeclaration(); 
			else if (target instanceof XSDElementDeclaration)
				sourceDecl = ((XSDElementDeclaration)source).getResolvedElementDeclaration();
	
			show = checkDerivedType(targetMappable, structureStatement,editDomain.getNamespaceProvider()
					.getQName(tgtDecl).equals(
							editDomain.getNamespaceProvider().getQName(
									sourceDecl)));
		}

		// Do test and step for matching submaps via the secondary expansion
		if (!show && isSubmap && position == 1) {
			matchSubmap(source, target);
			show = true; // The submap level is accepted regardless of the match result
		}
		
		// Advancing position before recursing means a nested failure throws and stops the whole
		// search rather than trying siblings.
		if (show) {
			position++;
			if (position == size) {
				foundCommand = structureStatement; // Match found
			} else {
				findInBlock(structureStatement);
			}
		}
	}

	/**
	 * True only when the target is exactly the type definition of the source element declaration.
	 */
	protected boolean matchSubmap(EObject source, Object target) {
		boolean matchFound = false;
		if (source instanceof XSDElementDeclaration
				&& target instanceof XSDTypeDefinition
				&& target.equals(((XSDElementDeclaration) source)
						.getTypeDefinition()))
			matchFound = true;
		return matchFound;
	}
	
	public EObject getCurrentPathItem() {
		EObject obj = null;

		if (targetPath != null && !targetPath.isEmpty())
			obj = (EObject) (targetPath.get(position));
		return obj;
	}

	public MapPathSegment getCurrentMreItem() {
		if (targetMRE == null)
			return null;
		MapPathSegment obj = null;

		// Once position is past the end, null is returned.
		try {
			obj = (MapPathSegment) (targetMRE.get(position));
		} catch (ArrayIndexOutOfBoundsException aob) {
		}
		return obj;
	}
	
	public MapPathSegment getParentMreItem() {
		if (targetMRE == null)
			return null;

		MapPathSegment obj = null;
		try {
			// At position 0 there is no parent, and null is returned.
			obj = (MapPathSegment) (targetMRE.get(position - 1));
		} catch (ArrayIndexOutOfBoundsException aob) {
		}
		return obj;
	}

}
