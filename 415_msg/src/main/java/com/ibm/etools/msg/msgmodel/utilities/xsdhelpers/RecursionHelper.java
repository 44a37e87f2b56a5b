/*
 * Finds the messages in an element declaration's message set whose structure reaches an element
 * with a compatible type. getUsingMessages locates the workspace file and message set folder of
 * the resolved declaration, loads every cached message into the declaration's resource set, and
 * walks each one with a MessageWalker. The walker flags a message when some element's type chain
 * covers the target's type chain. Type chains are computed by getTypeSet and kept in typeSetCache,
 * which all walkers created by one helper instance share.
 */
package com.ibm.etools.msg.msgmodel.utilities.xsdhelpers;

import com.ibm.etools.msg.coremodel.MRMessage;
import com.ibm.etools.msg.coremodel.MRMsgCollection;
import com.ibm.etools.msg.coremodel.modelwalker.MXSDDeepModelWalker;
import com.ibm.etools.msg.coremodel.utilities.MessageSetUtils;
import com.ibm.etools.msg.msgmodel.utilities.cache.impl.MRMessageCache;
import com.ibm.etools.msg.msgmodel.utilities.cache.impl.MessageSetCacheManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.eclipse.emf.common.util.URI;
import org.eclipse.xsd.XSDAttributeGroupDefinition;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDFeature;
import org.eclipse.xsd.XSDModelGroup;
import org.eclipse.xsd.XSDTypeDefinition;

public class RecursionHelper
{
	
	
		
	public Set<MRMessage> getUsingMessages( final XSDElementDeclaration declaration )
	{
		try
		{
			// Work on the resolved declaration so that a reference and the global declaration it
			// points to give the same file and type chain.
			final XSDElementDeclaration element = declaration.getResolvedElementDeclaration();
			
			final IFile thisFile = getFile( element.eResource().getURI() );
			final IFolder thisMessageSetFolder = MessageSetUtils.getMessageSetFolder( thisFile );
			// An element outside a workspace message set yields an empty result, not a failure.
			if( thisFile == null || thisMessageSetFolder == null ) { return Collections.emptySet(); }
			
			List mrMessages = MessageSetCacheManager.getInstance().getMessageSetCache( thisMessageSetFolder ).getMRMessages( "*" );
			
			// convert them to the actual object to work on them in the method.
			final List allMessages = new ArrayList();
			
			Iterator msgIter = mrMessages.iterator();
			while( msgIter.hasNext() )
			{
				final MRMessageCache messageCache = (MRMessageCache)msgIter.next();
				// Loading into the element's own resource set lets the walker meet the same XSD
				// objects, so the type sets compare by identity.
				allMessages.add( messageCache.getMRMessageObject( element.eResource().getResourceSet() ) );
			}
			
			final Set messages = new LinkedHashSet();
				
			for( Iterator iterator = allMessages.iterator(); iterator.hasNext(); )
			{
				final MRMessage message = (MRMessage)iterator.next();
				final MRMsgCollection msgCollection = (MRMsgCollection)message.eContainer();
				final MessageWalker messageWalker = new MessageWalker( msgCollection, element );

				messageWalker.walkMessage( message );
				
				if( messageWalker.usesElementWithRecursion() )
				{
					messages.add( message );
				}
			}
			
			return messages;
		}
		catch( RuntimeException ex )
		{
			return Collections.emptySet();
		}
	}

	
	
	private static IFile getFile( URI fileURI )
	{
		IFile file = null;
		// For platform:/resource/Proj/dir/a.xsd the path /resource/Proj/dir/a.xsd drops its first
		// segment to Proj/dir/a.xsd; more than two segments means a project and a file are both
		// present.
		if( "platform".equals( fileURI.scheme() ) && fileURI.segmentCount() > 2 && "resource".equals( fileURI.segment( 0 ) ) )
		{
			final IPath pathMinusPlatformResource = ( new Path( URI.decode( fileURI.path() ) ) ).removeFirstSegments( 1 );
			file = ResourcesPlugin.getWorkspace().getRoot().getFile( pathMinusPlatformResource );
		}
		else if( fileURI.isFile() && ! fileURI.isRelative() )
		{
			final String os = fileURI.toFileString();
			// For an absolute file URI the workspace maps the location back to a file; other
			// schemes leave the result null.
			file = ResourcesPlugin.getWorkspace().getRoot().getFileForLocation( new Path( os ) );
		}
		return file;
	}
	
	private class MessageWalker extends MXSDDeepModelWalker
	{
		
		
		
		public MessageWalker( MRMsgCollection msgCollection, XSDElementDeclaration elementDecl )
		{
			super( msgCollection );
			
			recursiveElement = elementDecl;
			recursiveElementTypeSet = getTypeSet( recursiveElement );
		}

		
		
		private XSDElementDeclaration recursiveElement = null;
		private Set<XSDTypeDefinition> recursiveElementTypeSet = null;
		
		private boolean recursionUsageDetected = false;
		
		
		
		@Override
		public void walkElement( XSDElementDeclaration element )
		{
			// With a target of type B extending A, giving {B, A}, an element of type C extending B
			// gives {C, B, A} and matches. One of type A gives {A} and is walked further. A
			// matching element's content is not walked. If the target has no type, its set is
			// empty and every element matches.
			if( getTypeSet( element ).containsAll( recursiveElementTypeSet ) )
			{
				recursionUsageDetected = true;
			}
			else
			{
				super.walkElement( element );
			}
		}

		@Override
		public void walkAttributeGroup( XSDAttributeGroupDefinition attributeGroup )
		{
			super.walkAttributeGroup( attributeGroup );
		}

		@Override
		public void walkModelGroup( XSDModelGroup modelGroup )
		{
			super.walkModelGroup( modelGroup );
		}

		public boolean usesElementWithRecursion()
		{
			return recursionUsageDetected;
		}
		
	}

	
	
	private Set<XSDTypeDefinition> getTypeSet( XSDFeature feature )
	{
		// Results are cached per feature and never cleared, so one helper serves one set of loaded
		// models.
		Set<XSDTypeDefinition> result = (Set<XSDTypeDefinition>)typeSetCache.get( feature );
		if( result == null )
		{
			// The set keeps the derivation order, starting with the feature's own type.
			result = new LinkedHashSet();
			XSDTypeDefinition cursor = feature.getType();
			
			while( cursor != null )
			{
				result.add( cursor );
				cursor = cursor.getBaseType();
				
				if( cursor != null && result.contains( cursor ) )
					break;
				// Stop once a base type repeats, so base type cycles do not loop forever.
			}
			
			typeSetCache.put( feature, result );
		}

		return result;
	}

	
	
	private Map<XSDFeature, Set<XSDTypeDefinition>> typeSetCache = new LinkedHashMap();

}
