package com.ibm.etools.multicore.tuning.data.adapter.vpa;

import com.ibm.etools.multicore.tuning.data.Activator;
import com.ibm.etools.multicore.tuning.data.DataException;
import com.ibm.etools.multicore.tuning.data.source.api.DataSourceType;
import com.ibm.etools.multicore.tuning.data.source.api.IDataSource;
import com.ibm.etools.multicore.tuning.data.source.api.IParDataSource;
import com.ibm.etools.multicore.tuning.data.stream.api.IDataStream;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.UUID;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;

/**
 * The collected profiles (".etm"/".etz" trace models, ".opm"/".opz" oprofile models). Their system, process,
 * thread and module streams are read by the maker's profile reader library, which is not part of this build:
 * the profiles are found and listed, and no stream is made from them (a warning says so once).
 */
public class VpaDataSource implements IDataSource, IParDataSource {
	private static final String[] EXTENSIONS = { ".etm", ".etz", ".opm", ".opz" }; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
	private static boolean warned;

	private final List<IFile> _profiles = new ArrayList<IFile>();

	public void setDataContext(UUID dataContextID, IFolder parFolder, IProgressMonitor monitor) throws DataException {
		_profiles.clear();
		if (parFolder != null) {
			try {
				collect(parFolder);
			} catch (CoreException e) {
				throw new DataException(e.getLocalizedMessage(), e);
			}
		}
	}

	private void collect(IFolder folder) throws CoreException {
		for (IResource member : folder.members()) {
			if (member instanceof IFolder) {
				collect((IFolder) member);
			} else if (member instanceof IFile && isProfile(member.getName())) {
				_profiles.add((IFile) member);
			}
		}
	}

	static boolean isProfile(String name) {
		String n = name.toLowerCase();
		for (String ext : EXTENSIONS) {
			if (n.endsWith(ext)) return true;
		}
		return false;
	}

	/** The profiles found in the activity's data. */
	public List<IFile> getProfiles() {
		return _profiles;
	}

	public HashSet<IDataStream> getDataStreams() {
		if (!_profiles.isEmpty() && !warned) {
			warned = true;
			Activator.logWarning("Profiles such as " + _profiles.get(0).getName() //$NON-NLS-1$
					+ " need the profile reader library, which this installation lacks; they are not read."); //$NON-NLS-1$
		}
		return new HashSet<IDataStream>();
	}

	public HashSet<DataSourceType> getDataSourceTypes() {
		HashSet<DataSourceType> types = new HashSet<DataSourceType>();
		types.add(DataSourceType.VPADataSource);
		return types;
	}
}
