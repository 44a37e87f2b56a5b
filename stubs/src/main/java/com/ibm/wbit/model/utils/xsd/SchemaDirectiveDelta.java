// Stand-in for the integration developer's model utilities (com.ibm.wbit.model.utils.xsd, the maker's library):
// a record of a schema's directives (xsd:import, xsd:include, xsd:redefine) taken before a change, so that
// the change can be undone by putting the directives back as they were.
package com.ibm.wbit.model.utils.xsd;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.xsd.XSDSchema;
import org.eclipse.xsd.XSDSchemaDirective;

public class SchemaDirectiveDelta {

	private final List<XSDSchemaDirective> before;
	private List<XSDSchemaDirective> after;

	/** Records the directives the schema holds now, in their order. */
	public SchemaDirectiveDelta(XSDSchema schema) {
		before = directives(schema);
	}

	/** Records the directives the schema holds after the change. */
	public void changed(XSDSchema schema) {
		after = directives(schema);
	}

	/** True when the directives recorded after the change differ from those before it. */
	public boolean isChanged() {
		return after != null && !after.equals(before);
	}

	/** Removes the directives added since the record and puts back, first in the schema, those removed. */
	public void restoreSchema(XSDSchema schema) {
		if (schema == null)
			return;
		List<XSDSchemaDirective> now = directives(schema);
		for (XSDSchemaDirective directive : now)
			if (!before.contains(directive))
				schema.getContents().remove(directive);
		for (int i = 0; i < before.size(); i++) {
			XSDSchemaDirective directive = before.get(i);
			if (!schema.getContents().contains(directive))
				schema.getContents().add(Math.min(i, schema.getContents().size()), directive);
		}
	}

	private static List<XSDSchemaDirective> directives(XSDSchema schema) {
		List<XSDSchemaDirective> list = new ArrayList<XSDSchemaDirective>();
		if (schema != null)
			for (Object content : schema.getContents())
				if (content instanceof XSDSchemaDirective)
					list.add((XSDSchemaDirective) content);
		return list;
	}
}
