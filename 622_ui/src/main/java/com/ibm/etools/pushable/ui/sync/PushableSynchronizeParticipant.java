/*
 * Sets up a Team synchronize participant that uses the PushableSubscriber singleton. It adds
 * push/pull, merge and override action groups to the page, supports all modes and opens in
 * both-directions mode. When a compare editor is prepared for an element, base contents are
 * settled first: they are fetched for incoming file changes, or the ancestor is dropped for
 * conflicts. Then the superclass builds the compare input, and the right side is relabelled with
 * the remote variant's name and content identifier.
 */
package com.ibm.etools.pushable.ui.sync;

import com.ibm.etools.pushable.sync.PushableResourceVariant;
import com.ibm.etools.pushable.sync.PushableSubscriber;
import com.ibm.etools.pushable.ui.internal.PushableUINLS;

import org.eclipse.compare.CompareConfiguration;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.osgi.util.NLS;
import org.eclipse.team.core.TeamException;
import org.eclipse.team.core.synchronize.SyncInfo;
import org.eclipse.team.core.variants.IResourceVariant;
import org.eclipse.team.internal.ui.synchronize.SyncInfoModelElement;
import org.eclipse.team.ui.TeamUI;
import org.eclipse.team.ui.synchronize.ISynchronizeModelElement;
import org.eclipse.team.ui.synchronize.ISynchronizePageConfiguration;
import org.eclipse.team.ui.synchronize.ISynchronizeScope;
import org.eclipse.team.ui.synchronize.SubscriberParticipant;

/**
 * Pushable resources synchronize page participant
 *
 */
public class PushableSynchronizeParticipant extends SubscriberParticipant {

	/**
     * The copyright.
     */
    public static final String COPYRIGHT = "(C) Copyright Example Vendor 2007 All Rights Reserved";

    /**
     * Pushable synchronize participant ID
     */
    private static final String PARTICIPANT_ID = "com.ibm.etools.pushable.ui.sync"; //$NON-NLS-1$

    /**
     * Default constructor
     */
    public PushableSynchronizeParticipant() {
        super();
        // Both constructors end in init, so every instance gets descriptor data, the subscriber
        // and a secondary id, with or without a scope.
        init();
    }
    
	public PushableSynchronizeParticipant(ISynchronizeScope scope) {
        super(scope);
        init();
    }
    
    private void init() {
    	try {
	        // Loads the extension descriptor registered under PARTICIPANT_ID; if the lookup throws
	        // CoreException the participant carries on without it.
	        setInitializationData(TeamUI.getSynchronizeManager().getParticipantDescriptor(PARTICIPANT_ID));
    	} catch (CoreException e) {}
        setSubscriber(PushableSubscriber.getInstance());
        // The secondary id comes from the current time in milliseconds, so instances created at
        // different moments share the primary id but get distinct secondary ids.
        setSecondaryId((new Long(System.currentTimeMillis())).toString());
    }
    
    protected void initializeConfiguration(ISynchronizePageConfiguration configuration) {
        super.initializeConfiguration(configuration);    	
        configuration.addActionContribution(new PushableTransferActionGroup());
        configuration.addActionContribution(new PushableMergeActionGroup());
        configuration.addActionContribution(new PushableOverrideActionGroup());
		configuration.setSupportedModes(ISynchronizePageConfiguration.ALL_MODES);
		// BOTH_MODE shows incoming and outgoing changes together when the page first opens.
		configuration.setMode(ISynchronizePageConfiguration.BOTH_MODE);
    }

	/* (non-Javadoc)
	 * @see org.eclipse.team.ui.synchronize.ISynchronizeParticipant#prepareCompareInput(
	 * 		org.eclipse.team.ui.synchronize.ISynchronizeModelElement,
	 * 		org.eclipse.compare.CompareConfiguration, 
	 * 		org.eclipse.core.runtime.IProgressMonitor)
	 */
	public void prepareCompareInput(
		ISynchronizeModelElement element, 
		CompareConfiguration config,
		IProgressMonitor monitor) throws TeamException {

		// Runs before the superclass prepares the input, so the superclass sees the fetched base
		// contents or the cleared ancestor.
		locateBaseContents(element, config, monitor);
		
		super.prepareCompareInput(element, config, monitor);

        // Elements that do not adapt to SyncInfo get the default labels only.
        SyncInfo syncInfo = (SyncInfo)((IAdaptable)element).getAdapter(SyncInfo.class);
        
        if (syncInfo != null) {
	        IResourceVariant remoteVariant = syncInfo.getRemote();
	        if (remoteVariant != null) {
        		// Set after super.prepareCompareInput, so this right label replaces any the
        		// superclass set; name and content identifier are bound into the localized title
        		// pattern.
        		config.setRightLabel(NLS.bind(PushableUINLS.Compare_editor_remote_Title, remoteVariant.getName(), remoteVariant.getContentIdentifier()));
	        }
        }
	}

	/**
	 * Fetch the base contents for incoming changes if they are not cached.
	 * Drop the ancestor for conflicting changes whose base contents are not cached.
	 * 
	 * @param element
	 * @param config
	 * @param monitor
	 * @throws TeamException
	 */
	protected void locateBaseContents(
		ISynchronizeModelElement element, 
		CompareConfiguration config,
		IProgressMonitor monitor) throws TeamException {

		 SyncInfo syncInfo = (SyncInfo)((IAdaptable)element).getAdapter(SyncInfo.class);
		 if (syncInfo != null) {
			 IResource local = syncInfo.getLocal();
			 // The cast expects the subscriber to supply PushableResourceVariant bases; a null
			 // base is allowed.
			 PushableResourceVariant base = (PushableResourceVariant)syncInfo.getBase();
			 // Base contents already cached means there is nothing to fetch or drop.
			 if (base != null && base.isContentsCached())
				 return;
			 // Only files are handled; folders and projects have no contents to compare.
			 if (local != null && local.getType() == IResource.FILE) {
				 int kind = syncInfo.getKind();
				 // For a conflict with no cached base, a null ancestor makes the compare two-way
				 // rather than three-way.
				 if (SyncInfo.getDirection(kind) == SyncInfo.CONFLICTING && element instanceof SyncInfoModelElement) {
					 //Base contents are not cached, so show the conflict without an ancestor
					 ((SyncInfoModelElement)element).setAncestor(null);
				 } else if (base != null && SyncInfo.getDirection(kind) == SyncInfo.INCOMING) {
					 //Fetch the base contents for incoming changes
					 try {
						 // Only incoming changes with a base fetch contents, and the local file is
						 // passed to the variant so it can fill its cache.
						 base.setContents((IFile) local, monitor);
					 } catch (CoreException ce) {
						 // Wraps the CoreException so the method keeps its TeamException
						 // signature.
						 throw TeamException.asTeamException(ce);
					 }
				 }
			 }
		 }
	}
}
