package com.ibm.etools.references.refactoring;

import com.ibm.etools.references.internal.index.IndexConstants;
import com.ibm.etools.references.internal.management.ResolvedReference;
import com.ibm.etools.references.internal.nls.Messages;
import com.ibm.etools.references.internal.search.InternalSearchPattern;
import com.ibm.etools.references.internal.services.LinkTransformerService;
import com.ibm.etools.references.internal.services.LinkTypeRegistry;
import com.ibm.etools.references.internal.services.ReferenceGeneratorService;
import com.ibm.etools.references.internal.services.ReferenceResolverService;
import com.ibm.etools.references.management.ILink;
import com.ibm.etools.references.management.IReferenceElement;
import com.ibm.etools.references.management.IResolvedReference;
import com.ibm.etools.references.management.LinkNode;
import com.ibm.etools.references.management.Reference;
import com.ibm.etools.references.management.ReferenceException;
import com.ibm.etools.references.management.ReferenceManager;
import com.ibm.etools.references.management.SpecializedType;
import com.ibm.etools.references.management.TextRange;
import com.ibm.etools.references.search.DefaultSearchRequestor;
import com.ibm.etools.references.search.SearchEngine;
import com.ibm.etools.references.search.SearchPattern;
import com.ibm.etools.references.search.SearchScope;
import com.ibm.etools.references.search.SearchType;
import com.ibm.etools.references.services.providers.CheckedReferenceRename;
import com.ibm.etools.references.services.providers.ProviderArguments;
import com.ibm.etools.references.services.providers.RefactoringGeneratorParameters;
import com.ibm.etools.references.services.providers.RefactoringResolverParameters;

import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.Assert;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Status;
import org.eclipse.core.runtime.SubMonitor;
import org.eclipse.jface.text.IDocument;
import org.eclipse.jface.text.IRegion;
import org.eclipse.jface.text.Region;
import org.eclipse.ltk.core.refactoring.Change;
import org.eclipse.ltk.core.refactoring.CompositeChange;
import org.eclipse.ltk.core.refactoring.DocumentChange;
import org.eclipse.ltk.core.refactoring.FileStatusContext;
import org.eclipse.ltk.core.refactoring.RefactoringStatus;
import org.eclipse.ltk.core.refactoring.TextChange;
import org.eclipse.ltk.core.refactoring.TextFileChange;
import org.eclipse.ltk.core.refactoring.participants.RefactoringParticipant;
import org.eclipse.ltk.core.refactoring.participants.RefactoringProcessor;
import org.eclipse.text.edits.MultiTextEdit;
import org.eclipse.text.edits.ReplaceEdit;
import org.eclipse.text.edits.TextEdit;

/**
 * 
 * Provides support for common refactoring operations. Their are a number of
 * convenience methods to help create edits for all affected links and also to
 * create a combined {@link org.eclipse.ltk.core.refactoring.Change Change}
 * object. This support will make use of
 * {@link com.ibm.etools.references.services.providers.ReferenceResolverProvider
 * ReferenceResolverProvider}s,
 * {@link com.ibm.etools.references.services.providers.ReferenceGeneratorProvider
 * ReferenceGeneratorProviders}s, and
 * {@link com.ibm.etools.references.services.providers.LinkTransformerProvider
 * LinkTransformerProvider}s when creating the edits.
 * 
 */
public class RefactoringSupport 
{

    /**
     * Orders files by their full workspace path string, so fileEdits iterates in a stable path
     * order and the merged change lists one child per file in that order. Two distinct files never
     * share a full path, so no two keys compare equal.
     */
    private static class FileSorter implements Comparator<IFile> {
        public int compare(IFile o1, IFile o2) {
           return o1.getFullPath().toString().compareTo(o2.getFullPath().toString());
        }
        
    }
    
	/**
	 * Shared service singletons are taken once at construction, and every edit made through this
	 * instance goes through the same transformer, generator and resolver.
	 */
	private final LinkTransformerService TRANSFORMER;
	private final ReferenceGeneratorService GENERATOR;
	private final ReferenceResolverService RESOLVER;
	private final SearchEngine SEARCHER;

	/**
	 * Pending edits are grouped per file and are only turned into Change objects by
	 * createMergedChange, createChange or createDocumentChange. A HashSet holds them, so edit
	 * order within a file is not kept, and equal edits are stored once only if ReplaceEdit defines
	 * equality.
	 */
	private final Map<IFile, Set<ReplaceEdit>> fileEdits;

	/**
	 * Source links already handed to doCreateEdits by the resource-level createEdits. It lives as
	 * long as this instance, so reusing one RefactoringSupport across several subjects in a
	 * refactoring keeps a link from being edited twice.
	 */
	private final Set<ILink> processedLinks;
	
	/**
	 * Collects the status of every link and reference processed. It starts as OK and only grows
	 * worse through merge calls; it is never reset.
	 */
	private final RefactoringStatus status;

	/**
	 * Constructs a new <code>RefactoringSupport</code>.
	 * 
	 */
	public RefactoringSupport()
	{
		TRANSFORMER = LinkTransformerService.getInstance();
		GENERATOR = ReferenceGeneratorService.getInstance();
		RESOLVER = ReferenceResolverService.getInstance();
		SEARCHER = ReferenceManager.getReferenceManager().getSearchEngine();
		status = RefactoringStatus.create(Status.OK_STATUS);

		// The FileSorter comparator makes the TreeMap keyed on path strings rather than on
		// IFile.equals.
		fileEdits = new TreeMap<IFile, Set<ReplaceEdit>>(new FileSorter());
		processedLinks = new HashSet<ILink>();
	}

    /**
     * Return the NodeId Link for the given fileResourceNode
     * 
     * @param fileResourceNode - a link node which represents the file we are interested in
     * @return the file nodeid link, or null if not found.
     * @throws ReferenceException
     */
    public final ILink getNodeIdLink(LinkNode<? extends IResource> fileResourceNode, IProgressMonitor monitor) throws ReferenceException {

        // Build a search pattern to look for the file id link
        SearchPattern filePattern = SearchPattern.createPattern("builtin.file.nodeid", SearchType.BY_TYPE, IReferenceElement.ElementType.LINK, 0);

        // Build a search pattern to look for the folder id link
        SearchPattern folderPattern = SearchPattern.createPattern("builtin.folder.nodeid", SearchType.BY_TYPE, IReferenceElement.ElementType.LINK, 0);
        
        // Build a search pattern to look for the project id link
        SearchPattern projectPattern = SearchPattern.createPattern("builtin.project.nodeid", SearchType.BY_TYPE, IReferenceElement.ElementType.LINK, 0);
        
        // Both the indexing wait and the search are limited to the given resource.
        SearchScope scope = SearchEngine.createSearchScope(fileResourceNode.getResource());

        SubMonitor sub = SubMonitor.convert(monitor);
        // The index must be current for the scope before searching, or the node id links may be
        // stale or missing.
        ReferenceManager.getReferenceManager().waitForIndexing(sub.newChild(1), scope);

        // Search the index for occurrences of the model file id
        // (file | folder | project)NodeId link(s)
        DefaultSearchRequestor<ILink> req = new DefaultSearchRequestor<ILink>();
        // One search matches any of the three builtin node id types, so a file, folder or project
        // node id link is found for the resource.
        SEARCHER.search(
            filePattern.or(folderPattern).or(projectPattern),
                scope, req, sub.newChild(1,  7));
        Set<ILink> links = req.getMatches();
        
        // If several links match, which one is returned depends on the iteration order of the
        // requestor's set. With no match the result is null.
        if (links.size() >= 1) {
            return links.iterator().next();
        }
        return null;
    }
	
    /**
     * Converts an IStatus into a RefactoringStatus tied to a file region. Each severity is raised
     * one step: INFO becomes a warning, WARNING an error, and ERROR, CANCEL and any unknown
     * severity a fatal error. Children of a multi-status are converted without the file context
     * and without that raise.
     */
    private static RefactoringStatus create(IStatus status, IFile file, IRegion region) {
        if (status.isOK())
            return new RefactoringStatus();
        
        FileStatusContext context= new FileStatusContext(file, region);
        if (status.isMultiStatus()) {
            IStatus[] children= status.getChildren();
            RefactoringStatus result= new RefactoringStatus();
            for (int i= 0; i < children.length; i++) {
                result.merge(RefactoringStatus.create(children[i]));
            }
            return result;
        }
        
        switch(status.getSeverity()) {
        case IStatus.OK:
            return new RefactoringStatus();
        case IStatus.CANCEL:
            return RefactoringStatus.createFatalErrorStatus(status.getMessage(), context);
        case IStatus.INFO:
            return RefactoringStatus.createWarningStatus(status.getMessage(), context);
        case IStatus.WARNING:
            return RefactoringStatus.createErrorStatus(status.getMessage(), context);
        case IStatus.ERROR:
            return RefactoringStatus.createFatalErrorStatus(status.getMessage(), context);
        default:
            return RefactoringStatus.createFatalErrorStatus(status.getMessage(), context);
        }
        
    }
    
    /**
     * Fragment offsets are relative to the start of the source link, so the link's absolute offset
     * is added. For example, a link at offset 120 with a fragment at 5, length 8, gives region
     * 125..133.
     */
    private static IRegion convert(Reference ref) {
        TextRange range = ref.getFragmentLocation();
        return new Region(ref.getSource().getLinkLocation().getOffset() + range.getOffset(), range.getLength());
    }

    /**
     * The range is taken as already absolute in the file.
     */
    private static IRegion convert(TextRange range) {
        return new Region(range.getOffset(), range.getLength());
    }

    /**
	 * Creates the TextEdits necessary to make the change to the given link.
	 * The TextEdits are grouped according to which file contains them so the
	 * text within a document can be changed using the link's range and the
	 * TextEdits in a later step in the refactoring. <i>No</i> edits are created
	 * if the new link text is null.
	 * 
	 * @param linkToChange
	 *            - the link whose text is to be changed.
	 * @param newLinkText
	 *            - the new text of the link.
	 */
	public final void createLinkTextReplaceEdits(ILink linkToChange, String newLinkText) {
		// Passes OK_STATUS, so create returns an empty RefactoringStatus and only the edit is
		// recorded.
		createLinkTextReplaceEdits(linkToChange, newLinkText, Status.OK_STATUS);
	}

    /**
     * Creates the TextEdits necessary to make the change to the given link.
     * The TextEdits are grouped according to which file contains them so the
     * text within a document can be changed using the link's range and the
     * TextEdits in a later step in the refactoring. <i>No</i> edits are created
     * if the new link text is null.
     * 
     * @param linkToChange
     *            - the link whose text is to be changed.
     * @param newLinkText
     *            - the new text of the link.
     * @param status
     *            - the status of the new link text            
     */
    public final void createLinkTextReplaceEdits(ILink linkToChange, String newLinkText, IStatus status) 
    {
        ILink sourceLink = linkToChange;
        TextRange range = sourceLink.getLinkLocation();
        // With null text or no location, neither an edit nor the status is recorded.
        if ((newLinkText != null) && (range != null)) 
        {
            // Assumes the link's container resource is a file; a folder or project container would
            // throw a ClassCastException here.
            IFile file = (IFile) sourceLink.getContainer().getResource();
            
            // Add the text replace edit
            createTextReplaceEdits(
                file, 
                range.getOffset(), 
                range.getLength(), 
                newLinkText);
            
            // Add the status
            this.status.merge(create(status, file, convert(range)));
        }

    }

    /**
     * Adds the status of a particular link to the refactoring status
     * 
     * @param linkToChange 
     *        the link where this status applies
     * @param status
     *        the status to apply to the link   
     * 
     */
    public final void addStatus(ILink linkToChange, IStatus status) {    
        // Unlike createLinkTextReplaceEdits, null arguments fail fast here. A link without a
        // location adds nothing.
        Assert.isNotNull(linkToChange, "ILink can not be null");
        Assert.isNotNull(status, "IStatus can not be null");

        TextRange range = linkToChange.getLinkLocation();
        if (range != null) {
            IFile file = (IFile) linkToChange.getContainer().getResource();
            this.status.merge(create(status, file, convert(range)));
        }
    
    }

	/**
	 * Creates the TextEdits necessary to change the text of a link or its
	 * fragment. The TextEdits are grouped according to which file contains them
	 * so the text within a document can be changed using the link's range and
	 * the TextEdits in a later step in the refactoring. <i>No</i> edits are
	 * created if the new link text is null.
	 * 
	 * @param file
	 *            - the file which contains the link or fragment to change.
	 * @param offset
	 *            - the offset of the text to replace.
	 * @param length
	 *            - the length of the text to replace.
	 * @param newLinkText
	 *            - the new text of the link or the fragment.
	 * 
	 * @deprecated Use {@link #createTextReplaceEdits(IFile, int, int, String)}
	 */
	@Deprecated
	public final void createLinkTextReplaceEdits(IFile file, int offset, int length, String newLinkText) {
		createTextReplaceEdits(file, offset, length, newLinkText);
	}

	/**
	 * Creates the TextEdits necessary to change the text of a link or its
	 * fragment. The TextEdits are grouped according to which file contains them
	 * so the text within a document can be changed using the link's range and
	 * the TextEdits in a later step in the refactoring. <i>No</i> edits are
	 * created if the new text is null.
	 * 
	 * @param file
	 *            - the file which contains the link or fragment to change.
	 * @param offset
	 *            - the offset of the text to replace.
	 * @param length
	 *            - the length of the text to replace.
	 * @param newText
	 *            - the new text of the link or the fragment.
	 */
	public final void createTextReplaceEdits(IFile file, int offset, int length, String newText) {
		// Null text records nothing. Offsets are not checked here; overlapping edits in the same
		// file only fail later, when they are added to a MultiTextEdit.
		if (newText != null) {
			Set<ReplaceEdit> edits = fileEdits.get(file);
			if (edits == null) {
				edits = new HashSet<ReplaceEdit>();
				fileEdits.put(file, edits);
			}
			ReplaceEdit replaceEdit = new ReplaceEdit(offset, length, newText);
			edits.add(replaceEdit);
		}
	}

	/**
	 * Creates TextEdits necessary to change the text of a link or its fragment
	 * using the <code>ReferenceResolverProvider</code>s and
	 * <code>ReferenceGeneratorProvider</code>s.
	 * 
	 * @param resolvedReference
	 *            - the {@link com.ibm.etools.references.management.IResolvedReference IResolvedReference}
	 *            whose text is to be changed.
	 * @param targetDescription
	 *            - the target description used to calculate the new text of the
	 *            link to resolve the target.
	 */
	public final void createEdits(IResolvedReference resolvedReference, Map<String, Object> targetDescription, Set<ProviderArguments> providerArguments) {
		// The source of the given reference is the link whose text is edited. No subject, target
		// node or new container is passed.
		ILink linkToChange = resolvedReference.getSource();
		doCreateEdits(null, null, null, targetDescription, providerArguments,
				resolvedReference, linkToChange, null);
	}

    /**
     * Creates TextEdits necessary to change the text of a link or its fragment
     * using the <code>ReferenceResolverProvider</code>s and
     * <code>ReferenceGeneratorProvider</code>s.
     * 
     * @param resolvedReference
     *            - the {@link com.ibm.etools.references.management.IResolvedReference IResolvedReference}
     *            whose text is to be changed.
     * @param targetDescription
     *            - the target description used to calculate the new text of the
     *            link to resolve the target.
     * @deprecated use {@link RefactoringSupport#createEdits(IResolvedReference, Map, Set)}
     */
    @Deprecated
    public final void createEdits(IResolvedReference resolvedReference, Map<String, Object> targetDescription)
    {
        // An empty provider argument set stands in for the missing parameter.
        createEdits(resolvedReference, targetDescription, Collections.<ProviderArguments>emptySet());
    }

	/**
	 * Creates TextEdits necessary to change the text of a link or its fragment
	 * using the <code>ReferenceResolverProvider</code>s and
	 * <code>ReferenceGeneratorProvider</code>s.
	 * 
	 * @param linkToChange
	 *            - the link whose text is to be changed.
	 * @param targetDescription
	 *            - the target description used to calculate the new text of the
	 *            link to resolve the target.
	 */
	public final void createEdits(ILink linkToChange, Map<String, Object> targetDescription, Set<ProviderArguments> providerArguments,
			IProgressMonitor monitor) 
    {         
        createEdits(linkToChange, null, targetDescription, providerArguments, monitor);        
	}

    /**
     * Creates TextEdits necessary to change the text of a link or its fragment
     * using the <code>ReferenceResolverProvider</code>s and
     * <code>ReferenceGeneratorProvider</code>s. Note in this case the targetLink is used to
     * by the resolver to get the new fragment text and the generator to get
     * the updated link text.
     * 
     * @param linkToChange
     *            - the link whose text is to be changed.
     * @param targetLink
     *            - the target of the link to resolve
     * @param targetDescription
     *            - the target description used to calculate the new text of the
     *            link to resolve the target.
     */
    public final void createEdits(ILink linkToChange, ILink targetLink, Map<String, Object> targetDescription, Set<ProviderArguments> providerArguments,
            IProgressMonitor monitor) 
    {
        
        SubMonitor sub = SubMonitor.convert(monitor);
        sub.beginTask("", 2);
        
        sub.subTask(linkToChange.getPath().toOSString());
        // Finds the references whose target is linkToChange, that is the incoming links, and edits
        // the source of each one. Unlike the resource-level overload, processedLinks is neither
        // checked nor updated here.
        Set<IResolvedReference> incomingRRs = getResolvedReferences(linkToChange, sub.newChild(1,  7));
        // One unit of work per incoming reference, after the search unit.
        sub.setWorkRemaining(incomingRRs.size());
        for (IResolvedReference resolvedReference : incomingRRs) {
            Reference ref = ((ResolvedReference) resolvedReference).getReference();
            doCreateEdits(null, null, targetLink, targetDescription,
                    providerArguments, resolvedReference, ref.getSource(), null);
            sub.worked(1);
        }
        
    }

	/**
	 * Creates TextEdits necessary to change the text of a link or its fragment
	 * using the <code>ReferenceResolverProvider</code>s and
	 * <code>ReferenceGeneratorProvider</code>s. This is used when refactoring
	 * link transformers and providers. This method traverses all links which
	 * may be affected by this change. This method is
	 * used to ensure that we only process links once by caching all processed
	 * links and skipping them if they are processed a second time.
	 * 
	 * @param subject
	 *            - the resource that is being affected by the change
	 * @param newSourceContainerPath
	 *            - the path to the container of the subject link after the
	 *            change. Note: This value is needed when moving resources, if
	 *            it is not provided or the resource is renamed the value is not
	 *            used. This value only matters if the subject is a folder.
	 * @param linkToChange
	 *            - the link whose text is to be changed.
	 * @param targetNode
	 *            - The target link node or the link node that the children of
	 *            the subject points to.
	 * @param renameRefactoring
	 *            - the refactoring executing is a rename refactoring.
	 * @param includeIncoming
	 *            - used to specify if links pointing into the subject will be
	 *            examined for changes.
	 */
	public final void createEdits(IResource subject, IContainer newSourceContainerPath, ILink linkToChange, LinkNode<? extends IResource> targetNode,
			boolean renameRefactoring, Set<ProviderArguments> providerArguments, boolean includeIncoming, IProgressMonitor monitor) {
		
	    SubMonitor sub = SubMonitor.convert(monitor);
        sub.beginTask("", 3);

        // Waits on the whole workspace, because incoming links may come from any project.
        ReferenceManager.getReferenceManager().waitForIndexing(sub.newChild(1), SearchEngine.createWorkspaceScope());
        
		if (linkToChange != null) sub.subTask(linkToChange.getPath().toOSString());
		
		IPath subjectPath = null;
		// For a file the subject path is its parent folder, so the prefix tests below compare
		// against the folder that holds it. The new-target path is only computed for non-file
		// subjects.
		if (subject.getType() == IResource.FILE) {
			subjectPath = subject.getParent().getFullPath();
		} else {
			subjectPath = subject.getFullPath();
		}
		
		if (includeIncoming) {
			// look for incoming links, these are links that may need to be
			// updated.
			Set<IResolvedReference> incomingRRs = getResolvedReferences(linkToChange, sub.newChild(1,  7));
			sub.setWorkRemaining(incomingRRs.size());
			for (IResolvedReference resolvedReference : incomingRRs) {
				Reference ref = ((ResolvedReference) resolvedReference).getReference();
				ILink source = (ref.getSource());
				// Skips sources already edited through an earlier subject, so the same link text
				// never gets two replace edits.
				if (processedLinks.contains(source)) {
					continue;
				}
				LinkNode<? extends IResource> newReferenceTargetContainer = null;
				
				IPath newSourcePath = (source.getContainer().getResource().getFullPath());
				// The source lies inside the moved or renamed container, so its container will
				// have a new path. That new path is worked out so the generators see where the
				// source will be.
				if (subjectPath.isPrefixOf(newSourcePath)
						&& subject.getType() != IResource.FILE) {
					// calculate the new target node path, and find the link node
					// that
					// represents the new path, so we can provide that to the
					// providers.
					IPath partB = renameRefactoring ? new Path("")
							: new Path(subject.getFullPath().lastSegment());
					// Rebuilds the path under the new container. For example, subject /P/a with
					// source /P/a/b/x.html on a move into /Q gives partB "a", partC "b/x.html" and
					// /Q/a/b/x.html. On a rename partB is empty, so the result is /Q/b/x.html, and
					// newSourceContainerPath must then be the renamed folder itself.
					int matchCount = newSourcePath.matchingFirstSegments(subject
							.getFullPath());
					IPath partC = newSourcePath.removeFirstSegments(matchCount);
					IPath path = partB.append(partC);
					// Needs newSourceContainerPath to be non-null whenever a non-file subject
					// contains the source.
					IPath newSourceTarget = newSourceContainerPath.getFullPath().append(path);
					
					newReferenceTargetContainer = ReferenceManager
							.getReferenceManager()
							.getLinkNode(
									ResourcesPlugin.getWorkspace().getRoot()
											.getFile(newSourceTarget));
				}
				// Incoming links get targetNode as their target and no extra target description.
				doCreateEdits(subject, targetNode, null, Collections.<String, Object>emptyMap(),
						providerArguments, resolvedReference, source,
						newReferenceTargetContainer);
				// Recorded only after the edit is created, so a source is never skipped before it
				// is processed.
				processedLinks.add(source);
				sub.worked(1);
			}
		}
		// now we need to see if there are any outgoing links from the subject
		// link set that map to other elements inside the subject link set.
		// automatically added. If so we need to pick up those as part of the
		// search.
		if (linkToChange != null) {
			// Outgoing references of the subject link. References that point at other resources
			// inside the subject must have their target moved along with it.
			final Collection<IResolvedReference> outgoing = linkToChange
					.resolveReference(null, sub.newChild(1,  7));
			final Iterator<IResolvedReference> iterator = outgoing.iterator();
			while (iterator.hasNext()) {
				IResolvedReference reference = iterator.next();
				// Unresolved references have no target to rewrite.
				if (reference.getTarget() == null) {
					continue;
				}
				ILink source = reference.getSource();
				if (processedLinks.contains(source)) {
					continue;
				}
				LinkNode<? extends IResource> newReferenceTargetContainer = targetNode;
				LinkNode<? extends IResource> outTargetNode = reference
						.getTarget().getContainer();
				if (outTargetNode == null) {
					continue;
				}
				// A reference from a node to itself follows the subject, so targetNode is its new
				// target.
				if (outTargetNode.equals(source.getContainer())) {
					//self referencing
					outTargetNode = targetNode;
				} else
				if (subjectPath.isPrefixOf(outTargetNode.getResource()
						.getFullPath())
						&& subject.getType() != IResource.FILE) {
					// calculate the new target path, and find the link node
					// that
					// represents the new path, so we can provide that to the
					// providers.
					IPath partB = renameRefactoring ? new Path("") : new Path(
							subjectPath.lastSegment());
					int matchCount = outTargetNode.getResource().getFullPath()
							.matchingFirstSegments(subjectPath);
					IPath partC = outTargetNode.getResource().getFullPath()
							.removeFirstSegments(matchCount);
					IPath path = partB.append(partC);
					IPath newSourceTarget = newSourceContainerPath.getFullPath().append(path);
					outTargetNode = ReferenceManager
							.getReferenceManager()
							.getLinkNode(
									ResourcesPlugin.getWorkspace().getRoot()
											.getFile(newSourceTarget));
				}

				// For outgoing links the container passed is always targetNode, while the computed
				// node becomes the resolver's target.
				doCreateEdits(subject, outTargetNode, null, Collections.<String, Object> emptyMap(),
						providerArguments, reference, source,
						newReferenceTargetContainer);
				processedLinks.add(source);
			}
		}

		// Marks the subject link itself, so a later call where it shows up as an incoming source
		// skips it. May add null when no link was given.
		processedLinks.add(linkToChange);

	}

	/**
	 * Same as the full overload, with incoming links included.
	 */
	public final void createEdits(IResource subject, IContainer newContainer,
			ILink linkToChange, LinkNode<? extends IResource> targetNode,
			boolean renameRefactoring, Set<ProviderArguments> providerArguments, IProgressMonitor monitor) {
		createEdits(subject, newContainer, linkToChange, targetNode,
		        renameRefactoring, providerArguments, true, monitor);
	}

	/**
	 * Runs one reference through the pipeline: resolver check, resolver rename, transformer
	 * expand, generator check, generator rename, transformer contract, and finally a replace edit
	 * on the fragment. A null or CANCEL status from either check stops the pipeline without an
	 * edit. A null result from the resolver check or rename stops it silently.
	 */
	private void doCreateEdits(IResource subject,
			LinkNode<? extends IResource> targetNode, ILink targetLink,
			Map<String, Object> targetDescription,
			Set<ProviderArguments> providerArguments,
			IResolvedReference resolvedReference, ILink source,
			LinkNode<? extends IResource> newReferenceTargetContainer) {

		// A fresh cache per reference, shared by the expand and contract calls of this one
		// reference.
		final LinkTransformerService.TransformerCache transformerCache = LinkTransformerService
				.getInstance().newCache();
		RefactoringResolverParameters resolverParams = new RefactoringResolverParameters(
				resolvedReference, targetNode, targetLink, targetDescription,
				providerArguments);
		final CheckedReferenceRename renameStatus = RESOLVER
				.checkRenameReference(resolverParams);
		if (renameStatus == null)
			return;
		IStatus resolvedStatus = renameStatus.getRenameValidationStatus();
		if (resolvedStatus != null
				&& resolvedStatus.getSeverity() != IStatus.CANCEL) {
			final Reference reference = resolvedReference.getReference();

			// The status is placed on the fragment region of the reference within the source file.
			RefactoringStatus refResolvedtatus = create(resolvedStatus, (IFile) source.getContainer().getResource(), convert(reference));
			status.merge(refResolvedtatus);

			final Map<String, Object> paramMap = RESOLVER
					.renameReference(resolverParams);
			if (paramMap == null)
				return;
			// Merge the target description with the parameters returned by
			// the resolvers; resolver values take precedence
			Map<String, Object> merged = new HashMap<String, Object>();
			// Resolver values come after the description, so on a duplicate key the resolver's
			// value wins. targetDescription must not be null here.
			merged.putAll(targetDescription);
			merged.putAll(paramMap);

			// Expand the link text through the link transformers before
			// handing it to the generators
			final String expanded = TRANSFORMER.expand(source, source
					.getLinkText(), providerArguments, transformerCache);

			RefactoringGeneratorParameters genParams = new RefactoringGeneratorParameters(
					subject, newReferenceTargetContainer, reference, expanded,
					merged, providerArguments);
			IStatus generatorStatus = GENERATOR.checkRenameReference(genParams);
			if (generatorStatus != null
					&& generatorStatus.getSeverity() != IStatus.CANCEL) {

				RefactoringStatus genStatus = create(generatorStatus, (IFile) source.getContainer()
                        .getResource(), convert(reference));
				status.merge(genStatus);

				final String newText = GENERATOR.renameReference(genParams);
				String contracted = TRANSFORMER.contract(source, newText,
						providerArguments, transformerCache);
				// No edit is made when the contracted text equals the current fragment text. A
				// null contraction passes this test, but the null check below still blocks the
				// edit.
				if (contracted == null
						|| !contracted.equals(reference.getFragmentText())) {
					ILink sourceLink = reference.getSource();
					TextRange range = reference
							.getFragmentLocation();
					if (newText != null && contracted != null && range != null) {
						// Add the text replace edit
						Set<ReplaceEdit> edits = fileEdits.get(source.getContainer().getResource());
						if (edits == null) {
							IFile file = (IFile) source.getContainer().getResource();
							edits = new HashSet<ReplaceEdit>();
							fileEdits.put(file, edits);
						}
						// Uses the absolute offset of the link plus the fragment offset, as
						// convert(Reference) does.
						ReplaceEdit replaceEdit = new ReplaceEdit(sourceLink
								.getLinkLocation().getOffset()
								+ range.getOffset(), range.getLength(),
								contracted);
						edits.add(replaceEdit);

					}
				}
			}
		}
	}

	
    /**
     * Creates a combined <code>Change</code> object of all changes that were
     * added through invocations to createChanges(). Each file will have
     * its own change and be a child of this combined change. The combined
     * change is broken up into text file changes.
     * 
     * @param name
     *            - the name of the change.
     * @param renameParticipant
     *            - the rename refactoring participant
     * @param monitor
     *            - the progress monitor
     * @return the change that groups all changes.
     */
    public Change createMergedChange(String name, RefactoringParticipant renameParticipant, IProgressMonitor monitor) {
        // Returns null, not an empty change, when nothing was recorded.
        if (fileEdits.isEmpty())
            return null;

        SubMonitor sub = SubMonitor.convert(monitor);
        sub.beginTask("", fileEdits.size());
        
        CompositeChange change = new CompositeChange(name);
        for (Map.Entry<IFile, Set<ReplaceEdit>> entry : fileEdits.entrySet()) {
            sub.subTask(entry.getKey().getFullPath().toOSString());
            TextChange textChange = null; 
            // When the participant's refactoring already owns a TextChange for the file, the edits
            // join it, since the same file cannot take two separate text changes. Only files
            // without one get their own TextFileChange.
            if (renameParticipant != null) {
                textChange = renameParticipant.getTextChange(entry.getKey());
            }
            if (textChange == null) {
                TextFileChange fileChange = new TextFileChange(Messages.refactoring_update_text_in_file, entry.getKey());
                MultiTextEdit newEdit = new MultiTextEdit();
                // Adding overlapping edits to a MultiTextEdit throws MalformedTreeException, so
                // the recorded edits for a file must not overlap.
                for (ReplaceEdit edit : entry.getValue()) {
                    newEdit.addChild(edit);
                }
                fileChange.setEdit(newEdit);
                change.add(fileChange);
            } else {
                Set<ReplaceEdit> newEdit = entry.getValue();
                for (TextEdit child : newEdit) {
                    textChange.addEdit(child);
                }
            }
            sub.worked(1);
        }
        // Skipped when the monitor is null.
        if (monitor != null) monitor.done();
        
        // Null when every file's edits went into an existing TextChange.
        if (change.getChildren().length == 0)
            return null;

        return change;
    }
    
	/**
	 * Creates a combined <code>Change</code> object of all changes that were
	 * added through invocations to createChanges(). Each file will have
	 * its own change and be a child of this combined change. The combined
	 * change is broken up into text file changes.
	 * 
	 * @param name
	 *            - the name of the change.
     * @param renameParticipant
     *            - the processor for the refactoring
     * @param monitor
     *            - the progress monitor
	 * @return the change that groups all changes.
	 */
    public Change createMergedChange(String name, RefactoringProcessor renameParticipant, IProgressMonitor monitor) {
        if (fileEdits.isEmpty()) return null;

        SubMonitor sub = SubMonitor.convert(monitor);
        sub.beginTask("", fileEdits.size());
        
        CompositeChange change = new CompositeChange(name);
        for (Map.Entry<IFile, Set<ReplaceEdit>> entry : fileEdits.entrySet()) {
            sub.subTask(entry.getKey().getFullPath().toOSString());
            TextChange textChange = null; 
            // Same as the participant overload, but the existing TextChange comes from the
            // processor's refactoring.
            if (renameParticipant != null) {
                textChange = renameParticipant.getRefactoring().getTextChange(entry.getKey());
            }
            if (textChange == null) {
                TextFileChange fileChange = new TextFileChange(Messages.refactoring_update_text_in_file, entry.getKey());
                MultiTextEdit newEdit = new MultiTextEdit();
                for (ReplaceEdit edit : entry.getValue()) {
                    newEdit.addChild(edit);
                }
                fileChange.setEdit(newEdit);
                change.add(fileChange);
            } else {
                Set<ReplaceEdit> newEdit = entry.getValue();
                for (TextEdit child : newEdit) {
                    textChange.addEdit(child);
                }
            }
            sub.worked(1);
        }
        if (monitor != null) monitor.done();
        
        if (change.getChildren().length == 0)
            return null;

        return change;
    }

	/**
	 * Creates a combined <code>Change</code> object of all changes that were
	 * added through invocations to createChanges(). Each file will have
	 * its own change and be a child of this combined change. The combined
	 * change is broken up into text file changes.
	 * 
	 * @param name
	 *            - the name of the change.
     * @deprecated Use {@link #createChange(String, IProgressMonitor)}
     * @return the change that groups all changes.
     */
    @Deprecated
    public final Change createChange(String name) 
    {	    
        // With no processor, every file gets its own TextFileChange.
        return createMergedChange(name, (RefactoringProcessor) null, (IProgressMonitor) null);
    }

    /**
     * Creates a combined <code>Change</code> object of all changes that were
     * added through invocations to createChanges(). Each file will have
     * its own change and be a child of this combined change. The combined
     * change is broken up into text file changes.
     * 
     * @param name - name of the change.
     * @param monitor - the monitor to progress
     * @return the change that groups all changes.
     */
    public final Change createChange(String name, IProgressMonitor monitor) 
    {
        return createMergedChange(name, (RefactoringProcessor) null, monitor);
    }

	/**
	 * Creates a combined <code>Change</code> object of all changes that were
	 * added through invocations to createChanges(). Each file will have
	 * its own change and be a child of this combined change. The combined
	 * change is broken up into document changes. A <code>DocumentChange</code>
	 * is created for each file that has a document in the given map; files
	 * without a document are skipped.
	 * 
	 * @param name
	 *            - the name of the change.
	 * @param docMap
	 *            - the map containing the open documents.
     * @deprecated Use {@link #createDocumentChange(String, Map, IProgressMonitor)}
	 * @return the change that groups all changes.
	 */
    @Deprecated
	public final Change createDocumentChange(String name, Map<IFile, IDocument> docMap) 
	{	    
        return createDocumentChange(name, docMap, null);
	}	

	/**
     * Creates a combined <code>Change</code> object of all changes that were
     * added through invocations to createChanges(). Each file will have
     * its own change and be a child of this combined change. The combined
     * change is broken up into document changes. A <code>DocumentChange</code>
     * is created for each file that has a document in the given map; files
     * without a document are skipped.
     * 
     * @param name
     *            - the name of the change.
     * @param docMap
     *            - the map containing the open documents.
     * @param monitor
     *            - progress monitor
     * @return the change that groups all changes.
     */
    public final Change createDocumentChange(String name, Map<IFile, IDocument> docMap, IProgressMonitor monitor) 
    {
        if (fileEdits.isEmpty())
            return null;

        SubMonitor sub = SubMonitor.convert(monitor);
        sub.beginTask("", fileEdits.size());
        
        CompositeChange change = new CompositeChange(name);
        for (Map.Entry<IFile, Set<ReplaceEdit>> entry : fileEdits.entrySet()) {
            IFile file = entry.getKey();
            sub.subTask(file.getFullPath().toString());

            // Files with no document in docMap lose their edits here without any status being
            // reported. Unlike createMergedChange, this can return an empty CompositeChange rather
            // than null.
            IDocument doc = docMap.get(file);
            if (doc == null) {
                sub.worked(1);
                continue;
            }

            DocumentChange docChange = new DocumentChange(Messages.refactoring_update_text_in_doc, doc);
            MultiTextEdit newEdit = new MultiTextEdit();
            for (ReplaceEdit edit : entry.getValue()) {
                newEdit.addChild(edit);
            }
            docChange.setEdit(newEdit);

            change.add(docChange);
            sub.worked(1);
        }
        if (monitor != null) monitor.done();
        return change;
    }
	
    /**
     * Search for a resolved reference matching the id of the given reference.
     * 
     * @param reference the reference to look up
     * @return the resolved reference, or null if none was found
     * @throws ReferenceException
     */
    protected final IResolvedReference searchForResolvedReference(
    		Reference reference, IProgressMonitor monitor) throws ReferenceException {
        // Looks up by reference id across the whole workspace and returns the first match.
        SearchPattern pattern = InternalSearchPattern.createPattern(Integer.toString(reference.getId()), 
            IndexConstants.BY_REFERENCE_ID, IReferenceElement.ElementType.RESOLVED_REFERENCE, 0);
        SearchScope scope = SearchEngine.createWorkspaceScope();
        DefaultSearchRequestor<IResolvedReference> req = new DefaultSearchRequestor<IResolvedReference>();
        SEARCHER.search(pattern, scope, req, monitor);
        Set<IResolvedReference> refs = req.getMatches();
        if(refs.isEmpty()){
            return null;
        }
        else{
            return refs.iterator().next();
        }
    }

    /**
     * Returns all resolved references whose target is the given link.
     * @param link the target link
     * @param monitor a progress monitor
     * @return all resolved references pointing to the link
     * @throws ReferenceException if something goes wrong
     */
    protected Set<IResolvedReference> getResolvedReferences(ILink link, IProgressMonitor monitor) throws ReferenceException 
    {
        // A null link gives an empty, immutable set.
        if (link == null) {
            return Collections.emptySet();
        }
        String linkId = Integer.toString(link.getId());
        // Matches resolved references by the id of their target link, so these are the references
        // coming into the link.
        IndexConstants constant = IndexConstants.BY_TARGETLINKID;
        SearchPattern pattern = InternalSearchPattern.createPattern(linkId, constant, IReferenceElement.ElementType.RESOLVED_REFERENCE, 0);
        SearchScope scope = SearchEngine.createWorkspaceScope();
        DefaultSearchRequestor<IResolvedReference> req = new DefaultSearchRequestor<IResolvedReference>();
        SubMonitor sub = SubMonitor.convert(monitor);
        sub.beginTask("", 1);
        SEARCHER.search(pattern, scope, req, sub.newChild(1,  7));
        Set<IResolvedReference> matches = req.getMatches();
        return matches;
    }
    
    /**
     * @return the status
     */
    public RefactoringStatus getStatus() {
        return status;        
    }


    /**
     * Get all the links that are dependent upon this linkNode.  This is defined to be any link 
     * in the resource of the link node whose type is registered as a path dependent link type.
     * 
     * @param resourceLinkNode the link node whose resource is searched
     * @return  the set of links
     * @throws ReferenceException 
     */
    public Set<ILink> getPathDependentLinks(LinkNode<IFile> resourceLinkNode, IProgressMonitor monitor) throws ReferenceException
    {
        // With no registered path-dependent types, no search runs and an empty set comes back.
        List<SpecializedType> pathDependenLinks = LinkTypeRegistry.getInstance().getPathDependentLinks();
        SearchPattern pattern = null;
        
        for(SpecializedType stype : pathDependenLinks)
        {
            SearchPattern typePattern = SearchPattern.createPattern(
                stype.getId(), 
                SearchType.BY_TYPE, 
                IReferenceElement.ElementType.LINK, 0);

            // ORs all the types together into one pattern, so only one search is made.
            if(pattern == null)
            {
                pattern = typePattern;
            }
            else
            {
                pattern = pattern.or(typePattern);
            }
        }

        if(pattern != null)
        {
            // The search covers only the resource of the given node.
            SearchScope scope = SearchEngine.createSearchScope(resourceLinkNode.getResource());
            DefaultSearchRequestor<ILink> req = new DefaultSearchRequestor<ILink>();
            SEARCHER.search(pattern, scope, req, monitor);
            Set<ILink> links = req.getMatches();

            return links;
        }
        else
        {
            return Collections.emptySet();
        
        }
    }
}
