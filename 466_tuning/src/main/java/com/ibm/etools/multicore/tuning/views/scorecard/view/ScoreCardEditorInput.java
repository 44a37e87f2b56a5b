/*
 * Wraps one activity's scorecard, keyed by a data-context UUID, as an Eclipse editor input and
 * flattens it into fields a scorecard editor reads. populate() walks the scorecard once through
 * processScoreCardData, which splits each host entry into hardware, OS and version children via
 * populateSystemEntry and collects the executable and shared-library lists. Getters only return
 * those cached fields, so they stay null, false or zero until populate() has run on a non-null
 * scorecard. Name, tooltip and session are looked up from TuningManager by the UUID on every call.
 */
package com.ibm.etools.multicore.tuning.views.scorecard.view;

import com.ibm.etools.multicore.tuning.data.scorecard.api.IAppScoreCard;
import com.ibm.etools.multicore.tuning.data.scorecard.api.IAppScoreCardEntry;
import com.ibm.etools.multicore.tuning.model.Activity;
import com.ibm.etools.multicore.tuning.model.Session;
import com.ibm.etools.multicore.tuning.model.TuningManager;
import com.ibm.etools.multicore.tuning.views.Activator;
import com.ibm.etools.multicore.tuning.views.nl.Messages;
import com.ibm.etools.multicore.tuning.views.recommendations.view.RecommendationUtil;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.UUID;

import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.swt.graphics.Image;
import org.eclipse.ui.IEditorInput;
import org.eclipse.ui.IPersistableElement;

public class ScoreCardEditorInput implements IEditorInput, IScoreCardImageProvider { 
	public static final String copyright = "(c) Copyright Example Corp 2011.";

	/**
	 * Identity of this input: equals and hashCode use only this UUID, and every activity lookup
	 * passes it to TuningManager's session root.
	 */
	private UUID _dataContextId;
	/**
	 * Source scorecard; null when the one-argument constructor was used, in which case populate()
	 * leaves every derived field unset.
	 */
	private IAppScoreCard _appScoreCard;
	/**
	 * Child entries of the EXECUTABLES and SHAREDLIBS entries, set only by populate(); null if the
	 * scorecard has no such entry.
	 */
	private List<IAppScoreCardEntry> _executables;
	private List<IAppScoreCardEntry> _sharedLibs;
	private IAppScoreCard.ScoreRange _overAllScoreRange; 
	/**
	 * Build-host entry and the hardware, OS name and OS version children picked out of it; the
	 * build side records no Java version.
	 */
	private IAppScoreCardEntry _buildHost;
	private IAppScoreCardEntry _buildHW;
	private IAppScoreCardEntry _buildOS;
	private IAppScoreCardEntry _buildOSVersion;
	/**
	 * Runtime-host entry and its children, including the Java version child that only this side
	 * keeps.
	 */
	private IAppScoreCardEntry _runtimeHost;
	private IAppScoreCardEntry _runtimeHW;
	private IAppScoreCardEntry _runtimeOS;
	private IAppScoreCardEntry _runtimeOSVersion;
	private IAppScoreCardEntry _runtimeJavaVersion;
	/**
	 * Recommendation count from the scorecard, or from the activity's recommendation list when the
	 * scorecard reports zero.
	 */
	private int _recommendationsNumber; 

	public ScoreCardEditorInput(UUID dataContextId) { 
		this._dataContextId = dataContextId;
	}

	public ScoreCardEditorInput(UUID dataContextId, IAppScoreCard appScoreCard) { 
		this._dataContextId = dataContextId;
		this._appScoreCard = appScoreCard;
	}

	/**
	 * Must run before the score getters are read; with no scorecard it returns at once and leaves
	 * them unset.
	 */
	public void populate() { 
		if (_appScoreCard != null) { 
			processScoreCardData(_appScoreCard); 
		} 
	}
	
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + ((_dataContextId == null) ? 0 : _dataContextId.hashCode());
		return result;
	}

	/**
	 * Inputs with equal UUIDs, or both null, are equal whatever scorecard they hold, so the
	 * workbench matches a new input to an editor already open for that data context.
	 */
	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		if (obj == null) {
			return false;
		}
		if (!(obj instanceof ScoreCardEditorInput)) {
			return false;
		}
		ScoreCardEditorInput other = (ScoreCardEditorInput) obj;
		if (_dataContextId == null) {
			if (other._dataContextId != null) {
				return false;
			}
		} else if (!_dataContextId.equals(other._dataContextId)) {
			return false;
		}
		return true;
	}

	/**
	 * Returning false keeps this input out of the workbench's recently used editor list.
	 */
	public boolean exists() {
		return false;
	}

	public ImageDescriptor getImageDescriptor() {
		return Activator.getImageDescriptor("icons/view16/hotspotsview_nav.gif"); //$NON-NLS-1$
	}

	public String getName() {
		// Looks the activity up by UUID on every call, so the name shown is the activity's current
		// one.
		return TuningManager.instance().getSessionRoot().getActivityByID(this._dataContextId).getName();
	}

	/**
	 * Null means the editor is not saved and restored with the workbench state.
	 */
	public IPersistableElement getPersistable() {
		return null;
	}

	public String getToolTipText() {
		// Walks activity, session and project to get the project name, then binds it into the
		// localized tooltip pattern.
		String projectName = TuningManager.instance().getSessionRoot().getActivityByID(this._dataContextId).getSession().getProject().getName(); 
		String tooltip =  Messages.bind(Messages.NL_Scorecard_Tooltip,projectName);  
		return tooltip; 
	}

	public Object getAdapter(Class adapter) {
		return null;
	}

	public List<IAppScoreCardEntry> getSharedLibs() {
		return this._sharedLibs; 
	}

	public List<IAppScoreCardEntry> getExecutables() {
		return this._executables;
	}

	/**
	 * False both when populate() found no SHAREDLIBS entry, leaving the list null, and when that
	 * entry had no children.
	 */
	public boolean hasSharedLibs() {
		if (this._sharedLibs == null) { 
			return false;
		} 
		return this._sharedLibs.size() > 0; 
	}

	public boolean hasExecutables() { 
		if (this._executables == null) { 
			return false; 
		}
		return this._executables.size() > 0; 
	}

	public String getParName() { 
		return TuningManager.instance().getSessionRoot().getActivityByID(this._dataContextId).getName();
	}

	public Session getSession() { 
		return TuningManager.instance().getSessionRoot().getActivityByID(this._dataContextId).getSession();
	}

	/**
	 * Holder for the children of one host entry, filled by populateSystemEntry; any child it was
	 * not given stays null.
	 */
	private class HostEntryCollection { 

		private IAppScoreCardEntry _hw;
		private IAppScoreCardEntry _osName;
		private IAppScoreCardEntry _osVersion;
		private IAppScoreCardEntry _javaVersion;

		public void setHW(IAppScoreCardEntry hw) 					{ this._hw = hw;}
		public IAppScoreCardEntry getHW()							{ return this._hw;}
		public void setOS(IAppScoreCardEntry osName) 				{ this._osName = osName;}
		public IAppScoreCardEntry getOSName() 						{ return this._osName;}
		public void setOSVersion(IAppScoreCardEntry osVersion) 	{ this._osVersion = osVersion;}
		public IAppScoreCardEntry getOSVersion() 					{ return this._osVersion;}
		public void setJavaVersion(IAppScoreCardEntry javaVersion) 	{ this._javaVersion = javaVersion;}
		public IAppScoreCardEntry getJavaVersion() 					{ return this._javaVersion;}
	}

	/**
	 * Copies the overall range, decomposes both host entries, works out the recommendation count
	 * and takes the two file lists; entries the scorecard lacks leave their fields untouched.
	 */
	private void processScoreCardData(IAppScoreCard appScoreCard) {

		this._overAllScoreRange = appScoreCard.getOverAllScoreRange(); 

		this._buildHost = appScoreCard.getEntry(IAppScoreCardEntry.ScoreEntryType.BUILD_HOST);
		if (this._buildHost != null) {	
			HostEntryCollection entryCollection = populateSystemEntry(_buildHost);
			this._buildHW = entryCollection.getHW();
			this._buildOS = entryCollection.getOSName();
			this._buildOSVersion = entryCollection.getOSVersion(); 
		}

		this._runtimeHost = appScoreCard.getEntry(IAppScoreCardEntry.ScoreEntryType.RUNTIME_HOST); 
		if (this._runtimeHost != null) { 
			HostEntryCollection entryCollection = populateSystemEntry(_runtimeHost);
			this._runtimeHW = entryCollection.getHW();
			this._runtimeOS = entryCollection.getOSName();
			this._runtimeOSVersion = entryCollection.getOSVersion(); 
			this._runtimeJavaVersion = entryCollection.getJavaVersion(); 
		}

		this._recommendationsNumber = appScoreCard.getRecommendationsNumber(); 

		if (this._recommendationsNumber == 0) {	
			// if the scorecard holds no recommendations yet,
			// take the count from the activity's recommendation list
			Activity activity = TuningManager.instance().getSessionRoot().getActivityByID(this._dataContextId);
			// When this returns null the count stays zero.
			Object[]  recommendations = RecommendationUtil.getRecommendationsFromActivity(activity);
			if (recommendations != null) {
				this._recommendationsNumber = recommendations.length;
			}
		}

		IAppScoreCardEntry executablesEntry = appScoreCard.getEntry(IAppScoreCardEntry.ScoreEntryType.EXECUTABLES); 
		if (executablesEntry != null) { 
			this._executables = executablesEntry.getChildren(); 
		}

		IAppScoreCardEntry sharedLibsEntry = appScoreCard.getEntry(IAppScoreCardEntry.ScoreEntryType.SHAREDLIBS); 
		if (sharedLibsEntry != null) { 
			this._sharedLibs = sharedLibsEntry.getChildren();  
		}
	}

	/**
	 * Routes each child of a host entry by its exact, case-sensitive name (HW, OS_NAME,
	 * OS_VERSION, JAVA); other names are skipped, and if two children share a name the later one
	 * wins.
	 */
	private HostEntryCollection populateSystemEntry(IAppScoreCardEntry parent) { 
		HostEntryCollection entryCollection = new HostEntryCollection();
		List<IAppScoreCardEntry> entries = parent.getChildren(); 
		Iterator<IAppScoreCardEntry> it = entries.iterator(); 
		while (it.hasNext()) { 
			IAppScoreCardEntry currentEntry = it.next(); 
			String name = currentEntry.getName();
			if (name.equals("HW")) { //$NON-NLS-1$
				entryCollection.setHW(currentEntry);
			} else if (name.equals("OS_NAME")) { //$NON-NLS-1$
				entryCollection.setOS(currentEntry); 
			} else if (name.equals("OS_VERSION")) { //$NON-NLS-1$
				entryCollection.setOSVersion(currentEntry); 
			} else if (name.equals("JAVA")) { //$NON-NLS-1$
				entryCollection.setJavaVersion(currentEntry); 				
			}
		}
		return entryCollection;
	}

	public IAppScoreCard.ScoreRange getOverAllScoreRange() { 
		return this._overAllScoreRange;
	}

	public IAppScoreCardEntry getBuildHost() { 
		return this._buildHost;
	}

	public IAppScoreCardEntry getBuildHostHardware() { 
		return this._buildHW;
	}

	public IAppScoreCardEntry getBuildHostOS() { 
		return this._buildOS; 
	}
	
	public String getBuildHostOSType() {   
		return getOSType(this._buildOS);  
	}

	public IAppScoreCardEntry getRuntimeHost() { 
		return this._runtimeHost;
	}

	public IAppScoreCardEntry getRuntimeHostHardware() { 
		return this._runtimeHW; 
	}

	public IAppScoreCardEntry getRuntimeHostOS() { 
		return this._runtimeOS; 
	}
	
	public String getRuntimeHostOSType() {   
		return getOSType(this._runtimeOS);  
	}

	public int getRecommendationsNumber(){ 
		return this._recommendationsNumber; 
	}

	public IAppScoreCardEntry getBuildOSVersion() { 
		return _buildOSVersion; 
	}

	public IAppScoreCardEntry getRuntimeOSVersion() { 
		return _runtimeOSVersion; 
	}

	public IAppScoreCardEntry getJavaVersion() { 
		return _runtimeJavaVersion; 
	}

	/**
	 * Legend text for the three coloured ranges; null or any other range, such as NA, gives an
	 * empty string.
	 */
	public String getTooltip(IAppScoreCard.ScoreRange scoreRange) { 
		if (scoreRange == null) { 
			return "";  //$NON-NLS-1$
		} 
		if (scoreRange.equals(IAppScoreCard.ScoreRange.GREEN)) { 
			return Messages.NL_Scorecard_Lengend_Green; 
		} else if (scoreRange.equals(IAppScoreCard.ScoreRange.RED)) { 
			return Messages.NL_Scorecard_Lengend_Red; 
		} else if (scoreRange.equals(IAppScoreCard.ScoreRange.YELLOW)) { 
			return Messages.NL_Scorecard_Lengend_Yellow; 
		}
		return "";   //$NON-NLS-1$
	}

	/**
	 * Icon for GREEN, RED or YELLOW loaded through Activator; null and every other range give
	 * null, so callers must accept a missing image.
	 */
	public Image getScoreImage(IAppScoreCard.ScoreRange scoreRange) { 
		if (scoreRange == null) {  
			return null; 
		} 
		
		if (scoreRange.equals(IAppScoreCard.ScoreRange.GREEN)) { 
			return Activator.getImage("icons/obj16/scorecard_green.gif"); //$NON-NLS-1$
		} else if (scoreRange.equals(IAppScoreCard.ScoreRange.RED)) { 
			return Activator.getImage("icons/obj16/scorecard_red.gif"); //$NON-NLS-1$
		} else if (scoreRange.equals(IAppScoreCard.ScoreRange.YELLOW)) { 
			return Activator.getImage("icons/obj16/scorecard_yellow.gif"); //$NON-NLS-1$
		}
		
		return null;   
	} 
	
	/**
	 * Compares the OS name case-insensitively with two known names, each with its own icon; any
	 * other name or null gives no image.
	 */
	public Image getOSImage(String os) { 
		if (os == null) {  
			return null; 
		} 
		
		if (os.equalsIgnoreCase("AIX")) {  //$NON-NLS-1$
			return Activator.getImage("icons/obj16/systemaix_obj.gif");	 //$NON-NLS-1$
		} else if (os.equalsIgnoreCase("LINUX")) {  //$NON-NLS-1$
			return Activator.getImage("icons/obj16/systemlinux_obj.gif");	 //$NON-NLS-1$
		}
		return null; 
	}

	public UUID getDataContextId() { 
		return this._dataContextId; 
	} 
	
	/**
	 * Returns the first element when the entry's value is an ArrayList, the same OS_NAME list
	 * whose second element ScoreCardUtil reads as the vendor; a null entry, a non-list value or a
	 * caught NullPointerException gives null.
	 */
	private String getOSType(IAppScoreCardEntry hostOS) {
		if (hostOS == null) { 
			return null; 
		} 
		Object value = hostOS.getValue();
		if (value instanceof ArrayList) { 
			Object item; 
			try { 
				item = ((ArrayList)value).get(0);
				String os = (String)item;  
				return os;
			} catch (NullPointerException npe) { 
				return null; 
			} 
		}
		return null; 
	}

	public IAppScoreCard getScoreCard() { 
		return this._appScoreCard; 
	} 
}
