/*
 * Builds, inside the headers schema loaded from a plugin resource, a model group that joins a
 * header template to one message's root element. createAssembly loads that schema into the
 * caller's resource set, puts an include or import of the message's schema at the front of it, and
 * picks one of two template groups depending on needProperties. A nested clone helper copies the
 * template, replaces each wildcard marked as the message body with a reference to the message
 * element, and gives the first Properties element its own type copy. In that copy the message set,
 * type and format defaults are preset from the message set cache, and each clone is added to the
 * headers schema under a name ending in the message element's name.
 */
package com.ibm.etools.mapping.msg.emf;

import com.ibm.etools.mapping.emf.EditDomain;
import com.ibm.etools.mapping.emf.NamespaceProvider;
import com.ibm.etools.mapping.msg.MessageHandle;
import com.ibm.etools.mft.builder.engine.IRow;
import com.ibm.etools.mft.builder.xsi.XSIModelPlugin;
import com.ibm.etools.mft.builder.xsi.model.MessageSetsTable;
import com.ibm.etools.msg.coremodel.MRMessage;
import com.ibm.etools.msg.coremodel.helpers.MXSDSchemaHelper;
import com.ibm.etools.msg.coremodel.utilities.xsdhelpers.XSDBaseCloneHelper;

import java.util.Map;

import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.jface.util.Assert;
import org.eclipse.xsd.XSDAnnotation;
import org.eclipse.xsd.XSDConstraint;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDFactory;
import org.eclipse.xsd.XSDImport;
import org.eclipse.xsd.XSDInclude;
import org.eclipse.xsd.XSDModelGroupDefinition;
import org.eclipse.xsd.XSDPackage;
import org.eclipse.xsd.XSDParticle;
import org.eclipse.xsd.XSDParticleContent;
import org.eclipse.xsd.XSDSchema;
import org.eclipse.xsd.XSDSchemaDirective;
import org.eclipse.xsd.XSDTypeDefinition;
import org.eclipse.xsd.XSDWildcard;

public class MessageAssemblyFactory implements IMessageAssemblyConstants {

	/**
	 * Created on the first getInstance call and shared after that.
	 */
	private static MessageAssemblyFactory fInstance = null;

	private MessageAssemblyFactory() {
		super();
	}

	public static MessageAssemblyFactory getInstance() {
		if (fInstance == null)
			fInstance = new MessageAssemblyFactory();
		return fInstance;
	}

	/**
	 * Returns null when the headers schema cannot be loaded. Each call changes that loaded schema
	 * by adding a directive and new definitions. handle must be non-null because the helper's
	 * constructor reads its message set name. domain is used only when the message schema has a
	 * target namespace.
	 */
	public XSDModelGroupDefinition createAssembly(EditDomain domain,
			MRMessage message, MessageHandle handle,
			MRMappableResourceSet resourceSet, boolean needProperties) {

		Assert.isNotNull(message);
		Assert.isNotNull(resourceSet);

		XSDElementDeclaration body = MXSDSchemaHelper.getInstance()
				.getXSDElementDeclaration(message);
		XSDSchema assemblySchema = loadAssemblySchema(resourceSet);
		if (assemblySchema == null)
			return null;

		String messageLocation = resourceSet.getResourceLocation(message);

		// The directive is added before the template is resolved and cloned, so the assembled
		// group can refer to the message element's schema.
		addIncludeOrImport(domain, assemblySchema, messageLocation, body);

		XSDModelGroupDefinition template = null;
		// the template groups are resolved in the null namespace
		String namespace = null;
		if (needProperties) {
			template = assemblySchema.resolveModelGroupDefinition(namespace,
					"ComIbmPropertyAndMessage"); //$NON-NLS-1$
		} else {
			template = assemblySchema.resolveModelGroupDefinition(namespace,
					"ComIbmHeadersAndMessage"); //$NON-NLS-1$
		}

		return new HeadersAndMessageTypeAssembler(template, body,
				assemblySchema, handle).assemble();
	}

	/**
	 * Returns the resource's first root object cast to a schema, or null when the resource is
	 * missing or has no contents.
	 */
	private XSDSchema loadAssemblySchema(MRMappableResourceSet resourceSet) {
		Resource resource = resourceSet
				.getResource(
						URI
								.createURI("platform:/plugin/com.ibm.etools.mft.msg.headers/MessageHeaders.xsd"), //$NON-NLS-1$
						true);
		if ((resource != null) && !resource.getContents().isEmpty()) {
			return (XSDSchema) resource.getContents().get(0);
		}

		return null;
	}

	private void addIncludeOrImport(EditDomain domain, XSDSchema assemblySchema,
			String bodyLocation, XSDElementDeclaration bodyRoot) {
		XSDFactory xsdFactory = XSDPackage.eINSTANCE.getXSDFactory();
		XSDSchemaDirective directive = null;

		// A null target namespace is treated as empty, so both cases take the include branch.
		String targetNamespace = bodyRoot.getSchema().getTargetNamespace();
		if (targetNamespace == null)
			targetNamespace = ""; //$NON-NLS-1$
		if (targetNamespace == "" || "".equals(targetNamespace)) { //$NON-NLS-1$ //$NON-NLS-2$
			XSDInclude xsdi = xsdFactory.createXSDInclude();
			xsdi.setSchemaLocation(bodyLocation);
			directive = xsdi;

			// Index 0 keeps the new directive ahead of existing schema contents, where XSD
			// requires includes and imports to be.
			assemblySchema.getContents().add(0, directive);
		} else {
			XSDImport xsdi = xsdFactory.createXSDImport();
			xsdi.setSchemaLocation(bodyLocation);
			directive = xsdi;
			String prefix = null;
			// Scans the message schema's prefix map for keys mapped to the target namespace. When
			// several non-null prefixes match, the last one in key order wins. A null key never
			// replaces one already found, so prefix stays null only if no named prefix matches.
			// Example: {"tns"→"urn:a", "x"→"urn:b"} with target "urn:a" gives "tns".
			Map map = bodyRoot.getSchema().getQNamePrefixToNamespaceMap();
			Object[] keys = map.keySet().toArray();
			int length = keys.length;
			for (int i = 0; i < length; i++) {
				if (targetNamespace.equals(map.get(keys[i]))) {
					if (keys[i] != null) {
						prefix = keys[i].toString();
					}
				}
			}

			assemblySchema.getQNamePrefixToNamespaceMap().put(prefix,
					targetNamespace);

			((XSDImport) directive).setNamespace(targetNamespace);
			assemblySchema.getContents().add(0, directive);
			// we need to add the new import to the namespace
			// provider.
			NamespaceProvider pro = (NamespaceProvider) domain
					.getNamespaceProvider();
			// Refreshes the namespace provider so it picks up the import that was just added.
			pro.update();
		}
	}

	/**
	 * Holds the state for a single assembly. foundProperties ensures only the first Properties
	 * element is handled specially. replacingProperties is true only while that element's type is
	 * being cloned.
	 */
	private static final class HeadersAndMessageTypeAssembler extends
			XSDBaseCloneHelper {
		private final XSDElementDeclaration fBody;

		private final XSDModelGroupDefinition fTemplate;

		private final XSDSchema fSchema;

		private final String msetID;

		private final String msetWireFormat;

		private boolean foundProperties = false;
		private boolean replacingProperties = false;

		public HeadersAndMessageTypeAssembler(
				XSDModelGroupDefinition template, XSDElementDeclaration body,
				XSDSchema assemblySchema, MessageHandle mHandle) {

			this.fBody = body;
			this.fTemplate = template;
			this.fSchema = assemblySchema;

			// With no matching row, the message set ID and wire format both stay null, and their
			// defaults are skipped later.
			IRow msetRow = queryMsetTable(mHandle.getMessageSetName());
			msetID = getMsetID(msetRow);
			msetWireFormat = getWireFromat(msetRow);
		}

		protected XSDModelGroupDefinition assemble() {

			// The overrides below change how particles and element declarations are copied while
			// the template is cloned.
			XSDModelGroupDefinition clone = cloneXSDModelGroupDefinition(fTemplate);

			String name = clone.getName();
			// Example: a template named "ComIbmHeadersAndMessage" and a body named "Order" give
			// "ComIbmHeadersAndMessage_Order".
			name = name + '_' + fBody.getName();
			clone.setName(name);
			fSchema.getContents().add(clone);

			return clone;
		}

		/*
		 * (non-Javadoc)
		 * 
		 * @see com.ibm.etools.msg.coremodel.utilities.xsdhelpers.XSDBaseCloneHelper#cloneXSDParticle(org.eclipse.xsd.XSDParticle)
		 */
		public XSDParticle cloneXSDParticle(XSDParticle node) {
			XSDParticleContent orig = node.getContent();
			// The eClass check matches only exact wildcards. The replacement keeps the original
			// particle's min and max occurrences.
			if (orig != null
					&& orig.eClass() == XSDPackage.eINSTANCE.getXSDWildcard()
					&& isMessageBody((XSDWildcard) orig)) {
				XSDParticle copy = createMessageBodyParticle(fBody);
				copy.setMinOccurs(node.getMinOccurs());
				copy.setMaxOccurs(node.getMaxOccurs());
				return copy;
			} else {
				return super.cloneXSDParticle(node);
			}
		}

		public XSDElementDeclaration cloneXSDElementDeclaration(
				XSDElementDeclaration node) {

			if (!foundProperties) {

				// The type is cloned apart from the element so it can be renamed and added to the
				// schema as a separate definition. Example: type "T" with body "Order" becomes
				// "T_Order".
				if ("Properties".equals(node.getName())) { //$NON-NLS-1$
					foundProperties = true;
					replacingProperties = true;

					XSDElementDeclaration newProperties = super
							.cloneXSDElementDeclaration(node);

					XSDTypeDefinition def = node.getTypeDefinition();
					XSDTypeDefinition copy = cloneXSDTypeDefinition(def);
					copy.setName(copy.getName() + '_' + fBody.getName());
					fSchema.getContents().add(copy);

					newProperties.setTypeDefinition(copy);

					// Cleared so element declarations cloned later are left without the preset
					// defaults.
					replacingProperties = false;
					return newProperties;
				}

			}

			XSDElementDeclaration copy = super
					.cloneXSDElementDeclaration(node);

			if ( replacingProperties ) {
				// preset defaults for the message set, type and format
				// inside the cloned Properties type
				if ( "MessageSet".equals(node.getName() ) ) { //$NON-NLS-1$
					// MessageSet and MessageFormat get a default only when the cache supplied a
					// non-empty value. MessageType always gets the body element's name.
					if (msetID != null && msetID.length() > 0) {
						copy.setConstraint(XSDConstraint.DEFAULT_LITERAL);
						copy.setLexicalValue(msetID);
					}
				}
				else if ("MessageType".equals(node.getName() ) ) { //$NON-NLS-1$
					copy.setConstraint(XSDConstraint.DEFAULT_LITERAL);
					copy.setLexicalValue(fBody.getName());
				}
				else if ("MessageFormat".equals(node.getName() ) ) { //$NON-NLS-1$
					if (msetWireFormat != null && msetWireFormat.length() > 0) {
						copy.setConstraint(XSDConstraint.DEFAULT_LITERAL);
						copy.setLexicalValue(msetWireFormat);
					}
				}
			}
			return copy;
		}

		private boolean isMessageBody(final XSDWildcard wildcard) {
			XSDAnnotation annotation = wildcard.getAnnotation();
			if (annotation != null) {
				// True when the annotation has at least one application-information entry with
				// source "ComIbmMessageBody".
				return !annotation.getApplicationInformation(
						"ComIbmMessageBody").isEmpty(); //$NON-NLS-1$
			}
			return false;
		}

		private XSDParticle createMessageBodyParticle(
				XSDElementDeclaration body) {
			XSDFactory xsdFactory = XSDPackage.eINSTANCE.getXSDFactory();
			XSDParticle copy = xsdFactory.createXSDParticle();
			XSDElementDeclaration elem = xsdFactory
					.createXSDElementDeclaration();
			// Resolving to the body makes the new declaration a reference to the message element
			// rather than a local element.
			elem.setResolvedElementDeclaration(body);
			copy.setContent(elem);
			return copy;
		}

		private final static IRow queryMsetTable(String msetName) {
			// Selects rows whose message-set-name column equals msetName. If there are several,
			// the first is used.
			IRow[] result = XSIModelPlugin.getDefault().getMSetCacheSchema()
					.getMessageSetsTable().selectRows(
							new String[] { "XsiTables.MessageSetNameColumn" }, //$NON-NLS-1$
							new String[] { msetName });
			if (result.length == 0)
				return null;
			return result[0];
		}

		private static final String getMsetID(IRow row) {
			if (row == null)
				return null;
			MessageSetsTable msetTable = (MessageSetsTable) row.getTable();
			return (String) row.getColumnValue(msetTable.MESSAGE_SET_ID_COLUMN);
		}

		private static final String getWireFromat(IRow row) {
			if (row == null)
				return null;
			MessageSetsTable msetTable = (MessageSetsTable) row.getTable();
			// Only the first listed wire format is used. A null or empty list gives null.
			String[] format = (String[]) row
					.getColumnValue(msetTable.MRM_WIREFORMATS_COLUMN);
			if (format == null || format.length == 0)
				return null;
			return format[0];
		}

	}
}
