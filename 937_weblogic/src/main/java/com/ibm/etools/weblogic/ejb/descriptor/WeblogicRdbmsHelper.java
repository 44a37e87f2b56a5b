package com.ibm.etools.weblogic.ejb.descriptor;

import com.ibm.ejs.models.base.extensions.ejbext.ContainerManagedEntityExtension;
import com.ibm.ejs.models.base.extensions.ejbext.EjbExtensionsHelper;
import com.ibm.ejs.models.base.extensions.ejbext.impl.LocalRelationshipRoleAttributeFilter;
import com.ibm.ejs.models.base.extensions.ejbext.impl.LocalRelationshipRoleKeyAttributeFilter;
import com.ibm.etools.ejb.CMPAttribute;
import com.ibm.etools.ejb.ContainerManagedEntity;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.jdom.Element;

/**
 * Helper methods for the EJB model and for null-safe navigation
 * of JDOM elements.
 */

public final class WeblogicRdbmsHelper
{

	public static List getCmpAttributesForDbms( ContainerManagedEntity containerManagedEntity )
	{
		// Without an extension, every persistent attribute is returned unfiltered.
		ContainerManagedEntityExtension extension = (ContainerManagedEntityExtension)EjbExtensionsHelper.getEjbExtension( containerManagedEntity );
		if ( extension != null )
		{
			List field_names = extension.getPersistentAttributes();
			//filter out the local relationship role attributes
			field_names.removeAll( extension.getFilteredFeatures( LocalRelationshipRoleAttributeFilter.singleton() ) );
			//filter out the local relationship role key attributes
			field_names.removeAll( extension.getFilteredFeatures( LocalRelationshipRoleKeyAttributeFilter.singleton() ) );
			return field_names;
		}
		else
		{
			List field_names = containerManagedEntity.getPersistentAttributes();
			return field_names;
		}
	}

	public static boolean isMappedCmpAttribute( ContainerManagedEntity containerManagedEntity, CMPAttribute field )
	{
		return getCmpAttributesForDbms( containerManagedEntity ).contains( field );
	}

	//
	// Path based access to child elements, optionally creating missing ones.
	//
	public static Element safeGetChild( Element parent, String pathstr, boolean create )
	{
		// Only the first segment of pathstr is followed. For example, "a/b" returns the <a> child.
		return safeGetChildInternal( parent, new Path( pathstr ), 1, create );
	}

	public static Element safeGetChild( Element parent, IPath path, boolean create )
	{
		return safeGetChildInternal( parent, path, path.segmentCount(), create );
	}

	public static List safeGetChildren( Element parent, IPath path, int atLeast )
	{
		// With atLeast 0, nothing is created. Otherwise missing intermediate elements are created,
		// and the result is padded with new children.
		boolean create = atLeast != 0;

		// Walks every segment but the last. The last segment names the repeated children that are
		// collected.
		Element last_parent = safeGetChildInternal( parent, path, path.segmentCount() - 1, create );

		ArrayList children_list = new ArrayList();
		if ( last_parent != null )
		{
			children_list.addAll( last_parent.getChildren( path.lastSegment() ) );
		}

		if ( create )
		{
			// For example, 1 existing child with atLeast 3 appends 2 new empty children. Nothing
			// is ever removed.
			for ( int i = children_list.size(); i < atLeast; i++ )
			{
				Element child = new Element( path.lastSegment() );
				last_parent.addContent( child );
				children_list.add( child );
			}
		}

		return children_list;
	}

	public static String safeGetChildText( Element parent, String name, String default_result )
	{
		String text = parent.getChildText( name );
		return text == null ? default_result : text;
	}

	public static String safeGetChildText( Element parent, IPath path, String default_result )
	{
		Element child_parent = safeGetChild( parent, path, false );
		// An element that exists but is empty yields "", not the default.
		return child_parent == null ? default_result : child_parent.getText();
	}

	//
	// Here we get a child (possibly creating it) who's child's 'pathstr' element's
	// textvalue matches a value.
	//
	// eg. if you have the parent:
	//     <A>
	//        <B>
	//           <C>foo</C>
	//        </B>
	//     </A>
	//
	//  and you do a safeGetChildWithChildText("B/C", "foo")
	//  you would get the <B> element back. If there wasn't a 
	//  "foo" child of a "B", a new <B> with a <C>foo</C> child
	//  would get created. If not found and create==false, then
	//  null would be returned.
	//
	public static Element safeGetChildWithChildText( Element parent, String pathstr, String value, boolean create )
	{
		return safeGetChildWithChildText( parent, new Path( pathstr ), value, create );
	}

	public static Element safeGetChildWithChildText( Element parent, IPath path, String value, boolean create )
	{
		// Stops two segments short, at the parent of the repeated elements. For example,
		// "weblogic-rdbms-bean/ejb-name" traverses 0 segments and searches the parent itself. The
		// path needs at least two segments.
		parent = safeGetChildInternal( parent, path, path.segmentCount() - 2, create );

		if ( parent != null )
		{
			String el_name = path.segment( path.segmentCount() - 2 );
			String field_name = path.lastSegment();
			List children = parent.getChildren( el_name );
			for ( int i = 0; i < children.size(); i++ )
			{
				Element child = (Element)children.get( i );
				// The first match wins. value must be non-null, because it is the receiver of
				// equals.
				if ( value.equals( child.getChildText( field_name ) ) )
				{
					return child;
				}
			}
			if ( create )
			{
				// The new element is appended after all existing children of the parent.
				Element new_el = new Element( el_name );
				Element new_pk = new Element( field_name );
				new_pk.setText( value );
				new_el.addContent( new_pk );
				parent.addContent( new_el );
				return new_el;
			}
			return null;
		}
		return null;
	}

	private static Element safeGetChildInternal( Element parent, IPath path, int segstotraverse, boolean create )
	{
		Element result = parent;

		for ( int i = 0; i < segstotraverse; i++ )
		{
			String elem_name = path.segment( i );
			// getChild returns the first child with that name, so only the first of several
			// same-named elements is ever followed.
			Element child = result.getChild( elem_name );
			if ( child == null )
			{
				if ( create )
				{
					child = new Element( elem_name );
					result.addContent( child );
				}
				else
				{
					// When create is false, a missing segment returns null before anything is
					// added.
					return null;
				}
			}
			result = child;
		}

		return result;
	}

}
