/*
 * Builds editor inputs backed by a local copy of a source file. The factory's only method wraps
 * the file, the profile path, the profile id, the optional scope and the optional workspace file
 * in a LocalFileInput. That input sets its name and tooltip when it is built. It builds its ticks
 * data lazily on first request, from the scope's timing model or else the profile's system model.
 * It serves the file's bytes as read-only storage and keeps the messages added to it in a list.
 */
package com.ibm.etools.multicore.tuning.views.source.editor;

import com.ibm.etools.multicore.tuning.data.api.DataManager;
import com.ibm.etools.multicore.tuning.data.model.api.DataModelType;
import com.ibm.etools.multicore.tuning.data.model.api.IDataModel;
import com.ibm.etools.multicore.tuning.data.model.api.ITimingModel;
import com.ibm.etools.multicore.tuning.model.Activity;
import com.ibm.etools.multicore.tuning.model.TuningManager;
import com.ibm.etools.multicore.tuning.views.bars.IPerformanceEditorMessage;
import com.ibm.etools.multicore.tuning.views.hierarchy.IProfileTreeNode;
import com.ibm.etools.multicore.tuning.views.source.SourceFileTicksData;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IStorage;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.PlatformObject;
import org.eclipse.core.runtime.Status;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.ui.IPersistableElement;

/**
 * Creates performance editor inputs.
 */
public class PerformanceEditorInputFactory {

	/**
	 * @param file the local copy of the source to show
	 * @param path the source path as the profile records it (ticks are looked up by it)
	 * @param dataContextId the profile
	 * @param scope the profile scope whose ticks are shown, or null for the whole profile
	 * @param originalFile the workspace file of the source, or null
	 */
	public static IPerformanceEditorInput createFromLocalFile(File file, String path, UUID dataContextId,
			IProfileTreeNode scope, IFile originalFile) {
		return new LocalFileInput(file, path, dataContextId, scope, originalFile);
	}

	/**
	 * Two inputs are equal when file, profile path and profile id match, even if their scopes or
	 * workspace files differ.
	 */
	private static final class LocalFileInput extends PlatformObject implements IPerformanceEditorInput {
		private final File file;
		private final String path;
		private final UUID dataContextId;
		private final IProfileTreeNode scope;
		private final IFile originalFile;
		/**
		 * Kept in the order they were added; getMessages returns this list itself, so callers see
		 * later additions too.
		 */
		private final List<IPerformanceEditorMessage> messages = new ArrayList<IPerformanceEditorMessage>();
		/**
		 * Null until the first getTicksData call, then reused for the life of the input.
		 */
		private SourceFileTicksData ticksData;
		private String name;
		private String toolTip;

		LocalFileInput(File file, String path, UUID dataContextId, IProfileTreeNode scope, IFile originalFile) {
			this.file = file;
			this.path = path;
			this.dataContextId = dataContextId;
			this.scope = scope;
			this.originalFile = originalFile;
			// Runs after path and dataContextId are assigned because refreshName reads both;
			// afterwards getName and getToolTipText return values from the start.
			refreshName();
		}

		/**
		 * Synchronized, so concurrent first calls build a single SourceFileTicksData instead of
		 * racing on the null check.
		 */
		public synchronized SourceFileTicksData getTicksData() {
			if (ticksData == null) {
				ITimingModel base = null;
				// The scope's own timing model comes first; with no scope, or one that does not
				// adapt, the profile's system model is used, and when that is not a timing model
				// the ticks data is built with a null base.
				if (scope != null)
					base = (ITimingModel) scope.getAdapter(ITimingModel.class);
				if (base == null) {
					IDataModel system = DataManager.instance().getDataModel(dataContextId, DataModelType.SystemModel);
					if (system instanceof ITimingModel)
						base = (ITimingModel) system;
				}
				ticksData = new SourceFileTicksData(path, dataContextId, base, scope);
			}
			return ticksData;
		}

		public UUID getDataContextId() {
			return dataContextId;
		}

		public String getPath() {
			return path;
		}

		public IFile getOriginalFile() {
			return originalFile;
		}

		public IProfileTreeNode getFunctionScope() {
			return scope;
		}

		/**
		 * The name is the path's last segment, so "src/app/main.c" gives "main.c"; the tooltip
		 * becomes "src/app/main.c - " plus the activity name when the session root knows an
		 * activity with this id, else just the path. The first call returns true because the old
		 * values are null.
		 */
		public boolean refreshName() {
			String oldName = name, oldToolTip = toolTip;
			name = new Path(path).lastSegment();
			Activity activity = TuningManager.instance().getSessionRoot().getActivityByID(dataContextId);
			toolTip = activity == null ? path : path + " - " + activity.getName(); //$NON-NLS-1$
			return !(name.equals(oldName) && toolTip.equals(oldToolTip));
		}

		/**
		 * Each getContents call opens a new stream on the local file, which the caller must close;
		 * a missing file surfaces as a CoreException carrying the original error.
		 */
		public IStorage getStorage() throws CoreException {
			return new IStorage() {
				public InputStream getContents() throws CoreException {
					try {
						return new FileInputStream(file);
					} catch (FileNotFoundException e) {
						throw new CoreException(new Status(IStatus.ERROR, "com.ibm.etools.multicore.tuning.views", e.getMessage(), e)); //$NON-NLS-1$
					}
				}

				public IPath getFullPath() {
					// The full path is the absolute local file path, not a workspace path.
					return new Path(file.getAbsolutePath());
				}

				public String getName() {
					return file.getName();
				}

				public boolean isReadOnly() {
					return true;
				}

				@SuppressWarnings("unchecked")
				public <T> T getAdapter(Class<T> adapter) {
					return null;
				}
			};
		}

		public void addMessage(IPerformanceEditorMessage message) {
			messages.add(message);
		}

		public List<IPerformanceEditorMessage> getMessages() {
			return messages;
		}

		public boolean exists() {
			// Follows the local copy, so deleting that file makes the input report that it no
			// longer exists.
			return file.exists();
		}

		public ImageDescriptor getImageDescriptor() {
			return null;
		}

		public String getName() {
			return name;
		}

		public IPersistableElement getPersistable() {
			// With no persistable element, the input is not saved with the workbench state.
			return null;
		}

		public String getToolTipText() {
			return toolTip;
		}

		@Override
		public boolean equals(Object o) {
			if (!(o instanceof LocalFileInput))
				return false;
			LocalFileInput other = (LocalFileInput) o;
			return file.equals(other.file) && path.equals(other.path) && dataContextId.equals(other.dataContextId);
		}

		@Override
		public int hashCode() {
			// The path is left out of the hash, but equal inputs still hash alike because file and
			// profile id are both compared in equals.
			return file.hashCode() * 31 + dataContextId.hashCode();
		}
	}
}
