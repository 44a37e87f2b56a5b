package com.ibm.etools.mapping.wizards.mapsource;

import com.ibm.etools.mapping.command.mapfrom.MapFromSourceCommand;
import com.ibm.etools.mapping.commands.CloneStatementHelper;
import com.ibm.etools.mapping.commands.ReplaceStuctureCommand;
import com.ibm.etools.mapping.commands.TargetMapStructureHelper;
import com.ibm.etools.mapping.emf.EditDomain;
import com.ibm.etools.mapping.mapexparser.MappingExpressionParser;
import com.ibm.etools.mapping.maplang.MapFromStatement;
import com.ibm.etools.mapping.maplang.MapPathSegment;
import com.ibm.etools.mapping.maplang.MapStructureStatement;
import com.ibm.etools.mapping.maplang.MaplangFactory;
import com.ibm.etools.mapping.maplang.MappableReferenceExpression;
import com.ibm.etools.mapping.plugin.MappingPluginMessages;
import com.ibm.etools.mapping.xsd.XSDApiHelper;
import com.ibm.etools.model.gplang.Expression;

import java.lang.reflect.InvocationTargetException;
import java.text.MessageFormat;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Set;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.emf.common.command.CompoundCommand;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.jface.operation.IRunnableWithProgress;
import org.eclipse.xsd.XSDAttributeDeclaration;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDPackage;

/*
 * CreateByNameMappingsOperation is a runnable with progress that creates the by-name mapping directly in the OM.
 * 
 */
public class CreateByNameMappingsOperation implements IRunnableWithProgress {

	private final EditDomain editDomain;
	private final CompoundCommand cmd;
	private final Set targetBranches;
	private final Hashtable/*<MappableReferenceExpression, EList<MappableReferenceExpression>>*/ targetObj2sourceObjList;
	private final MappableReferenceExpression targetMre;

	/**
	 * Constructor.
	 * 
	 * @param editDomain The edit domain of the target map diagram
	 * @param cmd The compound command that is built within this object and will be executed by the caller when this operation is done.
	 * @param targetBranches The objects that represent the structures (top-level mapped targets) of the target expression used to perform by-name mapping 
	 * @param targetObj2sourceObjList Contains a list of source object for each target object where the source object is specified via MRE or via "fixed value" source
	 * @param expression Not used
	 * @param targetMre The expression that represents the complete by-name mapping on target side. The expression might contain structures. 
	 */
	CreateByNameMappingsOperation(EditDomain editDomain, 
								  CompoundCommand cmd, 
								  Set targetBranches,
								  Hashtable/*<MappableReferenceExpression, EList<MappableReferenceExpression>>*/ targetObj2sourceObjList,
								  MappableReferenceExpression expression, 
								  MappableReferenceExpression targetMre) 
	{
		this.editDomain = editDomain;
		this.cmd = cmd;
		this.targetBranches = targetBranches;
		this.targetMre = targetMre;
		this.targetObj2sourceObjList = targetObj2sourceObjList;
	}

	/**
	 * Builds the commands into cmd without running them; the caller executes cmd afterwards.
	 */
	public void run(IProgressMonitor monitor) throws InvocationTargetException, InterruptedException {
		// calculate number of targets
		int total = targetObj2sourceObjList.size() * targetBranches.size();
		monitor.beginTask(MessageFormat.format(MappingPluginMessages.MapByNameWizard_MapByNameOperation_createMappings, new Object[] { String.valueOf(total)}), total);
		
		Iterator iter = targetBranches.iterator();
		while (iter.hasNext()) {
			// create a clone of the target map structure statement
			final MapStructureStatement originalMapStruct = (MapStructureStatement)iter.next();
			// Mappings are built on a clone, so the original is only changed when the
			// ReplaceStuctureCommand runs and stays undoable.
			final MapStructureStatement clonedMapStruct = (MapStructureStatement)CloneStatementHelper.clone(editDomain, originalMapStruct);

			// add mapping statements to the cloned startement
			createMappings(clonedMapStruct, monitor);

			// append replace-command for the original statement, with the cloned statement as new content 
			cmd.append(new ReplaceStuctureCommand(editDomain, originalMapStruct, clonedMapStruct));
		}
		monitor.done();
	}


	/**
	 * Create "map from" statements for all targets contained in <code>targetObj2sourceObjList</code>. 
	 * @param monitor progress monitor, advanced once per target
	 * 
	 */
	private void createMappings(MapStructureStatement startMapStructureStatement, IProgressMonitor monitor) {
		final TargetMapStructureHelper mappableLocator = new TargetMapStructureHelper(editDomain);
		final XSDApiHelper xsdHelper = XSDApiHelper.getInstance();

		// we have to determine the id of the direct "parent" structure out of the top-level cloned statement 
		int idsOfGrandparents = targetMre.getSegmentCount();
		
		// iterate targets and for each add statements to the structures representing it in the sub-tree
		Enumeration enumeration = targetObj2sourceObjList.keys();
		while(enumeration.hasMoreElements()) {
			MappableReferenceExpression target = (MappableReferenceExpression)enumeration.nextElement();

			// An empty result set leaves this target without mappings, though progress still
			// advances.
			Set structuresOfTarget = mappableLocator.getStatements(startMapStructureStatement, getTrailingSegment(target, idsOfGrandparents));
			Iterator structureIter = structuresOfTarget.iterator();
			while (structureIter.hasNext()) {
				final MapStructureStatement currStructure = (MapStructureStatement)structureIter.next();
			
				boolean hasFixedValue = false;
				Expression defaultValue = null;
				
				// remove the first existing "map from" statement of the structure
				EList structContent = currStructure.getBlockContents();
				// Only the first map from statement is removed; the loop breaks straight after
				// remove(i), so the index shift never matters.
				for (int i = 0; i < structContent.size(); i++) {
					Object stmnt = structContent.get(i);
					if (stmnt instanceof MapFromStatement) {
						// before we delete the old mapping, let's see if the target has a fixed value...
						final EObject xsdObj = target.getLastSegment().getMappable();
						EClass objClass = xsdObj.eClass();
						if (objClass == XSDPackage.eINSTANCE.getXSDElementDeclaration()) {
                            final XSDElementDeclaration elem = ((XSDElementDeclaration)xsdObj).getResolvedElementDeclaration();
                            hasFixedValue = xsdHelper.hasFixedValue(elem);
                            if (hasFixedValue) {
                                // the default value holds the fixed value
                                defaultValue = xsdHelper.getDefaultValue(elem);
                            }
                        } else if (objClass == XSDPackage.eINSTANCE.getXSDAttributeDeclaration()) {
                            final XSDAttributeDeclaration attribute = ((XSDAttributeDeclaration)xsdObj).getResolvedAttributeDeclaration();
                            hasFixedValue = xsdHelper.hasFixedValue(attribute);
                            if (hasFixedValue) {
                                defaultValue = xsdHelper.getDefaultValue(attribute);
                            }
                        }
						
						structContent.remove(i);
						break;
					}
				}
				
				Expression expression = null;
                // A fixed value in the schema takes priority over the collected source list.
                if (hasFixedValue) {
                    expression = defaultValue;
                } else {
                    EList sources = (EList)targetObj2sourceObjList.get(target);
                    final String mapFromSourceText = MapFromSourceCommand.getMapFromExpression(editDomain, sources, target);
                    MappingExpressionParser parser = new MappingExpressionParser(mapFromSourceText);
                    expression = parser.getExpression();
                }
                MapFromStatement newMapFrom = MaplangFactory.eINSTANCE.createMapFromStatement();
                newMapFrom.setValue(expression);
                // The new map from statement is placed at index 0, ahead of the other statements
                // in the structure.
                currStructure.getBlockContents().add(0, newMapFrom);
			}
			monitor.worked(1);
		}
	}
	
	/**
	 * Starts at the segment after the first and advances requiredLength more times; it returns
	 * null if the path runs out first.
	 */
	private MapPathSegment getTrailingSegment (MappableReferenceExpression mre, int requiredLength) {
		MapPathSegment segment = mre.getNextSegment();
		int segmentCount = 0;
		while(segment != null && segmentCount < requiredLength) {
			segmentCount++;
			segment = segment.getNextSegment();
		}
		return segment;
	}
}
