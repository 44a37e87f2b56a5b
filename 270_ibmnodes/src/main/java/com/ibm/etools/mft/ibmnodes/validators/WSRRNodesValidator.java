/*
 * Checks a node's selected properties and records each problem as an error or warning marker on
 * the resource instead of returning it. A single pass over the selected features does three
 * things. It notes whether any identifying property (portVersion, serviceVersion, name or
 * namespace) holds a non-empty value, which compatibility version applies, and whether depthPolicy
 * was among the features. It checks the two tables for duplicate keys. It flags deprecated depth
 * policy and template settings as it meets them. After the pass, the collected flags decide the
 * missing-identifier error and the missing-depth-policy warning.
 */
package com.ibm.etools.mft.ibmnodes.validators;

import com.ibm.etools.eflow.FCMBlock;
import com.ibm.etools.eflow.FCMNode;
import com.ibm.etools.eflow.model.MOF;
import com.ibm.etools.fcb.validators.INodePropertiesValidator;
import com.ibm.etools.mft.flow.builder.MessageFlowMarkers;
import com.ibm.etools.mft.ibmnodes.editors.WSRRPropertyValueMixedTypeEditor;
import com.ibm.etools.mft.ibmnodes.plugin.IBMNodesResources;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.eclipse.core.resources.IMarker;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.impl.EEnumLiteralImpl;
import org.eclipse.osgi.util.NLS;

public class WSRRNodesValidator implements INodePropertiesValidator {

	@Override
	public String validateNodeProperties(FCMNode fcmNode,
			List<EStructuralFeature> selectedFeatures, IResource iResource,
			String sElementUri) {

		final String sNodeKey = fcmNode.getDisplayName();

		// Starts at 1 and is overwritten by whichever of portVersion (0) or serviceVersion (1) is
		// reached last in the selected features. It picks which missing-identifier message is used
		// and whether a missing depth policy is warned about.
		int nodeCompatibilityVersion = 1;
		boolean isIdentifierInitialized = false;
		boolean isDepthPolicyInitialized = false;

		// Checks done here:
		// 1. at least one of the version, name or namespace properties is set
		// 2. duplicate entries in the user property and classification tables
		// 3. warnings for deprecated depth policy values and templates

		Iterator itr = selectedFeatures.iterator();
		while (itr.hasNext()) {
			EStructuralFeature feature = (EStructuralFeature) itr.next();
			// Null entries are skipped without any check.
			if (null == feature) {
			} else {
				if (feature.getName().equals("portVersion")) {
					String propVal = (String) fcmNode.eGet(feature);
					if (propVal != null && propVal.length() != 0) {
						isIdentifierInitialized = true;
					}
					// A selected portVersion feature sets version 0 even when its value is empty.
					nodeCompatibilityVersion = 0;
				} else if (feature.getName().equals("serviceVersion")) {
					String propVal = (String) fcmNode.eGet(feature);
					if (propVal != null && propVal.length() != 0) {
						isIdentifierInitialized = true;
					}
					nodeCompatibilityVersion = 1;
				} else if (feature.getName().equals("name")
						|| feature.getName().equals("namespace")) {
					String propVal = (String) fcmNode.eGet(feature);
					boolean isInitialized = (propVal == null || propVal
							.length() == 0) ? false : true;
					if (isInitialized) {
						isIdentifierInitialized = true;
					}
				} else if (feature.getName().equals("userPropertiesTable")) {
					List tableData = (List) fcmNode
							.eGet((EReference) feature);
					List<Object> rowsInt = MOF
							.convertComplexPropertyToList(tableData);
					Map<String, Integer> seen = new HashMap<String, Integer>();
					for (int i = 0; i < rowsInt.size(); i++) {
						// HashMap.put returns the earlier index when a first-column key repeats,
						// so each repeat raises one error: keys a, b, a, a give two errors.
						if (seen.put((String) ((List<Object>) rowsInt.get(i))
								.get(0), new Integer(i)) != null) {
							MessageFlowMarkers
									.addNodeMarker(
											iResource,
											IMarker.SEVERITY_ERROR,
											NLS.bind(
													IBMNodesResources.Error_wsrrDuplicateProperty,
													sNodeKey), sElementUri);
						}

						// Column 1 holds the value type and column 2 the value. Only XPath and
						// ESQL values are passed to the editor, so for any other type status stays
						// null and no warning is added.
						String type = ((List<Object>) rowsInt.get(i)).get(1)
								.toString();
						String value = (((List<Object>) rowsInt.get(i)).get(2))
								.toString();

						// XPath and ESQL property values are checked by the
						// property value editor
						WSRRPropertyValueMixedTypeEditor editor = new WSRRPropertyValueMixedTypeEditor();
						editor.setType(type);
						IStatus status = null;

						if (type.equals("XPath")) {
							status = editor.isValid(value);
						} else if (type.equals("ESQL")) {
							status = editor.isValid(value);
						}

						if (status != null && !status.isOK()) {
							MessageFlowMarkers
									.addNodeMarker(
											iResource,
											IMarker.SEVERITY_WARNING,
											status.getMessage(), sElementUri);
						}
					}

				} else if (feature.getName().equals("classificationTable")) {
					List tableData = (List) fcmNode
							.eGet((EReference) feature);
					List<Object> rowsInt = MOF
							.convertComplexPropertyToList(tableData);
					Map<String, Integer> seen = new HashMap<String, Integer>();
					for (int i = 0; i < rowsInt.size(); i++) {
						// Same duplicate check as the user property table, keyed on column 0, but
						// with no per-row value check.
						if (seen.put((String) ((List<Object>) rowsInt.get(i))
								.get(0), new Integer(i)) != null) {
							MessageFlowMarkers
									.addNodeMarker(
											iResource,
											IMarker.SEVERITY_ERROR,
											NLS.bind(
													IBMNodesResources.Error_wsrrDuplicateClassification,
													sNodeKey), sElementUri);
						}
					}
				} else if (feature.getName().equals("depthPolicy")) {
					// Set just because the feature is selected, whatever its value, so the later
					// missing-depth-policy warning is skipped.
					isDepthPolicyInitialized = true;
					Object propVal = fcmNode.eGet(feature);
					// Only enum literal values are inspected, and MatchShowRel and
					// NewCreateSetMatchOnly are the choices that draw the deprecation warning.
					if (propVal instanceof EEnumLiteralImpl) {
						EEnumLiteralImpl enumval = (EEnumLiteralImpl) propVal;
						if ("MatchShowRel".equals(enumval.getLiteral())
								|| "NewCreateSetMatchOnly".equals(enumval
										.getLiteral())) {
							MessageFlowMarkers
									.addNodeMarker(
											iResource,
											IMarker.SEVERITY_WARNING,
											NLS.bind(
													IBMNodesResources.Warning_wsrrDepricatedDepthPolicy,
													sNodeKey), sElementUri);
						}
					}
				} else if (feature.getName().equals("template")) {
					String propVal = (String) fcmNode.eGet(feature);
					boolean isInitialized = (propVal == null || propVal
							.length() == 0) ? false : true;
					// Warns when a template is set directly or when the attribute is promoted,
					// even if the node's own value is empty.
					if (isInitialized
							|| MOF.isNodeAttributePromoted(
									(FCMBlock) fcmNode, (org.eclipse.emf.ecore.EAttribute) feature)) {
						MessageFlowMarkers
								.addNodeMarker(
										iResource,
										IMarker.SEVERITY_WARNING,
										NLS.bind(
												IBMNodesResources.Warning_wsrrDepricatedTemplate,
												sNodeKey), sElementUri);
					}
				}
			}
		}

		// Checked after the loop because any one of the four identifying properties satisfies it.
		// The message depends on the compatibility version.
		if (!isIdentifierInitialized) {
			if (nodeCompatibilityVersion == 1) {
				MessageFlowMarkers.addNodeMarker(iResource,
						IMarker.SEVERITY_ERROR, NLS.bind(
								IBMNodesResources.Error_wsrrMissingProps,
								sNodeKey), sElementUri);
			} else {
				MessageFlowMarkers.addNodeMarker(iResource,
						IMarker.SEVERITY_ERROR, NLS.bind(
								IBMNodesResources.Error_wsrrMissingProps2,
								sNodeKey), sElementUri);
			}
		}

		// Only version 1 nodes get this warning when depthPolicy was not selected, and it reuses
		// the deprecated-depth-policy message.
		if (!isDepthPolicyInitialized && nodeCompatibilityVersion == 1) {
			MessageFlowMarkers.addNodeMarker(iResource,
					IMarker.SEVERITY_WARNING, NLS.bind(
							IBMNodesResources.Warning_wsrrDepricatedDepthPolicy,
							sNodeKey), sElementUri);
		}

		// All findings are reported through markers, so null is returned.
		return null;
	}
}
