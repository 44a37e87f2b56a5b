/*
 * Models one link in the reference index. Its stored form is integer string ids held in the
 * database plus plain range and flag fields, and edits made through the setters are staged in a
 * TempLinkInfo held in info. Every getter loads data first and prefers a staged value over the
 * stored one. Each setter compares with the current value, calls saveOriginal to capture the
 * pre-edit keys and snapshot, writes into info and marks the record dirty. Record.aboutToUpdate
 * later folds info into the string database and the fields, and doWriteRecord and doReadRecord
 * move the fields to and from bytes. LinkSnapshot is a read-only copy built by snapshot(), and
 * ParsedLink only changes isParseOnly.
 */
package com.ibm.etools.references.internal.management;

import com.ibm.etools.references.InternalAPI;
import com.ibm.etools.references.events.ReferenceEvent;
import com.ibm.etools.references.internal.bplustree.db.ExtentManager;
import com.ibm.etools.references.internal.bplustree.db.FatalIOException;
import com.ibm.etools.references.internal.bplustree.tree.ByteUtils;
import com.ibm.etools.references.internal.index.IdentityLinkedSet;
import com.ibm.etools.references.internal.index.IndexConstants;
import com.ibm.etools.references.internal.index.InternalReferenceObject;
import com.ibm.etools.references.internal.index.InternalReferenceRecord;
import com.ibm.etools.references.internal.index.keys.LinkKey;
import com.ibm.etools.references.internal.search.InternalSearchPattern;
import com.ibm.etools.references.internal.services.BrokenReferenceStrategyService;
import com.ibm.etools.references.internal.services.LinkTypeRegistry;
import com.ibm.etools.references.internal.services.ReferenceGeneratorService;
import com.ibm.etools.references.internal.services.Service;
import com.ibm.etools.references.internal.util.Util;
import com.ibm.etools.references.management.BrokenReference;
import com.ibm.etools.references.management.ILink;
import com.ibm.etools.references.management.IReferenceElement;
import com.ibm.etools.references.management.IReferenceStatus;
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
import com.ibm.etools.references.services.providers.IProvider;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.FutureTask;

import org.eclipse.core.filebuffers.ITextFileBuffer;
import org.eclipse.core.filebuffers.ITextFileBufferManager;
import org.eclipse.core.filebuffers.LocationKind;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.Assert;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.QualifiedName;
import org.eclipse.core.runtime.content.IContentDescription;

/**
 * Two monitors are used: getSync(), which is the record for live links, guards field and info
 * reads and the dirty flag, while the link's own monitor guards saveOriginal and staging into
 * info.
 */
public class Link extends InternalReferenceObject implements ILink {
	/**
	 * Reporting parse-only makes setContextText always stage the supplied text when the link has a
	 * container, instead of staging null.
	 */
	public static class ParsedLink extends Link {
		@Override
		public boolean isParseOnly() {
			return true;
		}
	}

	/**
	 * Immutable copy made by snapshot(): it keeps resolved strings and an IPath instead of
	 * database ids, has no Record, and every mutator or key method throws
	 * UnsupportedOperationException.
	 */
	static class LinkSnapshot extends Link {
		private final int id;
		private final IPath ipath;
		private final String _name;
		private final String _linktext;
		private final String _contextText;
		private final String[][] params;

		public LinkSnapshot(int id, int specializedType, String name,
				String linkText, TextRange linkRange, String contextText,
				TextRange contextRange, int resourceType, IPath path,
				String[][] params, int providerId) {
			// Passing false means no Record is created, so record stays null; getSync and
			// getRecord are overridden because of that.
			super(false);
			this.id = id;
			this.specializedType = specializedType;
			_name = name;
			_linktext = linkText;
			// The ranges are copied into the inherited primitive fields, so the inherited
			// getLinkLocation and getContextLocation rebuild them, because info is never set on a
			// snapshot.
			liOffset = linkRange.getOffset();
			liLength = linkRange.getLength();
			liLine = linkRange.getLinenumber();
			_contextText = contextText;
			cOffset = contextRange.getOffset();
			cLength = contextRange.getLength();
			cLine = contextRange.getLinenumber();
			this.resourceType = resourceType;
			ipath = path;
			this.params = params;
			this.providerId = providerId;
		}

		@Override
		public boolean isSnapshot() {
			return true;
		}

		/**
		 * A snapshot is always treated as frozen (see isFrozen), so there is nothing to do here.
		 */
		@Override
		public void freeze() {
		}

		@Override
		protected String getPathString() {
			// Feeds the inherited getMyContainer, which resolves this path string according to
			// resourceType.
			return ipath.toString();
		}

		@Override
		public void addParameter(String key, String value) {
			throw new UnsupportedOperationException("Object is read only");
		}

		@Override
		protected void clearOriginalKeys() {
			throw new UnsupportedOperationException("Object is read only");
		}

		@Override
		public Collection<BrokenReference> findBrokenReferences(
				IProgressMonitor monitor) throws ReferenceException {
			return super.findBrokenReferences(monitor);
		}

		@Override
		public String getCachingKey() {
			throw new UnsupportedOperationException("Object is read only");
		}

		@Override
		public LinkNode<IResource> getContainer() {

			return super.getContainer();
		}

		@Override
		public TextRange getContextLocation() {
			return super.getContextLocation();
		}

		@Override
		protected String getContextTextString() {
			// The inherited getContextText reaches this method through its isSnapshot() branch, so
			// a snapshot never reads the document.
			return _contextText;
		}

		@Override
		public String getContextText() {
			return super.getContextText();
		}

		@Override
		public int getId() {
			return id;
		}

		@Override
		public TextRange getLinkLocation() {

			return super.getLinkLocation();
		}

		@Override
		public String getLinkText() {
			return this._linktext;
		}

		@Override
		public String getName() {
			return this._name;
		}

		@Override
		public void getObjectGraph(
				IdentityLinkedSet<InternalReferenceObject> graph,
				Map<Object, Object> objMarkers) {
			throw new UnsupportedOperationException("Object is read only");
		}

		@Override
		public Link snapshot(Map<IReferenceElement, IReferenceElement> snapMap) {
			// Already a snapshot, so it returns itself without adding an entry to snapMap.
			return this;
		}

		@Override
		protected List<LinkKey> getOriginalKeys() {
			throw new UnsupportedOperationException("Object is read only");
		}

		@Override
		public String getParameter(String key) {
			// Binary search needs params sorted by key; snapshot() supplies getParameters(), which
			// sorts by key. The comparator compares the element's key with the searched string,
			// and a miss returns null.
			int idx = Arrays.binarySearch(params, key,
					new Comparator<Object>() {
						@Override
						public int compare(Object o1, Object o2) {
							return ((String[]) o1)[0].compareTo((String) o2);
						}
					});
			if (idx >= 0) {
				return params[idx][1];
			}
			return null;
		}

		@Override
		public String[][] getParameters() {
			throw new UnsupportedOperationException("not part of client api");
		}

		@Override
		public IPath getPath() {
			return ipath;
		}

		@Override
		public InternalReferenceRecord getRecord() {
			// No Record exists for a snapshot.
			return null;
		}

		@Override
		protected Object getSync() {
			// With no record to lock on, the snapshot locks on itself.
			return this;
		}

		@Override
		public List<String> getReferenceTypes() {
			return super.getReferenceTypes();
		}

		@Override
		public SpecializedType getSpecializedType() {
			return super.getSpecializedType();
		}

		@Override
		public boolean isCrossProjectAddressable() {
			return super.isCrossProjectAddressable();
		}

		@Override
		public boolean isEndPoint() {
			return super.isEndPoint();
		}

		/**
		 * Nothing is loaded from storage, because all values were captured at construction.
		 */
		@Override
		public void init(ExtentManager em) {
		}

		@Override
		protected boolean isFrozen() {
			return true;
		}

		@Override
		public void loadData() {
		}

		@Override
		public void markLoaded() {
		}

		@Override
		public Collection<IResolvedReference> resolveIncomingReference(
				String referenceType, IProgressMonitor monitor)
				throws ReferenceException {
			// Resolution needs a live indexed link, so every resolve overload on a snapshot
			// throws.
			throw new UnsupportedOperationException("Object is snapshot");
		}

		@Override
		public Collection<IResolvedReference> resolveIncomingReference(
				String referenceType, SearchScope scope,
				IProgressMonitor progressMonitor) throws ReferenceException {
			throw new UnsupportedOperationException("Object is snapshot");
		}

		@Override
		public Collection<IResolvedReference> resolveReference(
				String referenceType, IProgressMonitor monitor)
				throws ReferenceException {
			throw new UnsupportedOperationException("Object is snapshot");
		}

		@Override
		public Collection<IResolvedReference> resolveReference(
				String referenceType, SearchScope scope,
				IProgressMonitor progressMonitor) throws ReferenceException {
			throw new UnsupportedOperationException("Object is snapshot");
		}

		@Override
		public void setContainer(LinkNode<IResource> container) {
			throw new UnsupportedOperationException("Object is read only");
		}

		@Override
		public boolean setContextLocation(TextRange contextLocation) {
			throw new UnsupportedOperationException("Object is read only");
		}

		@Override
		public boolean setContextText(String contextText) {
			throw new UnsupportedOperationException("Object is read only");
		}

		@Override
		public void setCrossProjectAddressable(boolean crossProjectAddressable) {
			throw new UnsupportedOperationException("Object is read only");

		}

		@Override
		public void setEndpoint(boolean endpoint) {
			throw new UnsupportedOperationException("Object is read only");

		}

		@Override
		public boolean setLocation(TextRange location) {
			throw new UnsupportedOperationException("Object is read only");
		}

		@Override
		public void setName(String name) {
			throw new UnsupportedOperationException("Object is read only");

		}

		@Override
		public void setPath(IPath path) {
			throw new UnsupportedOperationException("Object is read only");

		}

		@Override
		public void setSpecializedType(SpecializedType specializedType) {
			throw new UnsupportedOperationException("Object is read only");
		}

		@Override
		public boolean setText(String text) {
			throw new UnsupportedOperationException("Object is read only");
		}

		@Override
		public String toString() {
			return super.toString();
		}

	}

	/**
	 * Holds pending edits for a live Link. A null field or -1 means no change, so getters fall
	 * back to the stored value. crossProjectAddressable and endpoint are tri-state shorts: -1
	 * unset, 0 false, 1 true.
	 */
	static class TempLinkInfo {

		String name;
		String[][] tempParams;
		String path;
		int resourceType = -1;
		String linktext;
		TextRange linkTextlocation;
		TextRange contextLocation;
		public String contextText;
		public short crossProjectAddressable = -1;
		public short endpoint = -1;
		public SpecializedType specializedType;
		private boolean init;

		public TempLinkInfo() {
		}

		/**
		 * Copies the link's current values once, guarded by the init flag, so aboutToUpdate can
		 * write a full set back even for fields that were not edited. contextText,
		 * crossProjectAddressable and endpoint are not copied and keep their unset values.
		 */
		private final void init(Link source) {
			synchronized (this) {
				if (!init) {
					this.name = source.getName();
					// getParameters returns saved parameters as strings, so the staged list starts
					// with every existing pair and aboutToUpdate can re-add them after freeing the
					// old ids.
					this.tempParams = source.getParameters();
					// getPath(true) returns null instead of asserting when no path can be found.
					IPath p = source.getPath(true);
					if (p != null) {
						this.path = p.toString();
					}
					this.resourceType = source.resourceType;
					this.linktext = source.getLinkText();
					this.linkTextlocation = source.getLinkLocation();
					this.contextLocation = source.getContextLocation();
					this.specializedType = source.getSpecializedType();
					this.init = true;
				}
			}
		}

		@Override
		public String toString() {
			return "TempLinkInfo [container=" + path + ", contextLocation="
					+ contextLocation + ", contextText=" + contextText
					+ ", crossProjectAddressable=" + crossProjectAddressable
					+ ", endpoint=" + endpoint + ", linkTextlocation="
					+ linkTextlocation + ", linktext=" + linktext + ", name="
					+ name + ", specializedType=" + specializedType
					+ ", tempParams=" + Arrays.deepToString(tempParams) + "]";
		}

		/**
		 * Maps the staged resourceType and path to a workspace resource's LinkNode. A null path,
		 * an unset type (-1), type 0 or any other type returns null.
		 */
		public LinkNode<IResource> resolveContainer() {
			if (resourceType == IResource.FILE) {
				if (path == null) {
					return null;
				}
				IFile file = ResourcesPlugin.getWorkspace().getRoot()
						.getFile(new Path(path));
				if (file != null) {
					return ReferenceManager.getReferenceManager().getLinkNode(
							(IResource) file);
				}
			} else if (resourceType == IResource.FOLDER) {
				if (path == null) {
					return null;
				}
				IFolder folder = ResourcesPlugin.getWorkspace().getRoot()
						.getFolder(new Path(path));
				if (folder != null) {
					return ReferenceManager.getReferenceManager().getLinkNode(
							folder);
				}
			} else if (resourceType == IResource.PROJECT) {
				if (path == null) {
					return null;
				}
				// The path string is passed as the project name.
				IProject project = ResourcesPlugin.getWorkspace().getRoot()
						.getProject(path);
				if (project != null) {
					return ReferenceManager.getReferenceManager().getLinkNode(
							project);
				}
			}
			return null;
		}
	}

	/**
	 * Persistence side of a Link: it turns staged edits into string ids, serializes the fields,
	 * lists string ids for removal and finds dependent references to delete with the link.
	 */
	static class Record extends InternalReferenceRecord {
		private final Link link;

		public Record(Link link) {
			// The element type's ordinal is handed to the base record; for Link it is always
			// ElementType.LINK.
			super(link.getElementType().ordinal());
			this.link = link;
		}

		/**
		 * Set whenever the link changes and cleared by clean() after a read; isDirty reports it.
		 */
		boolean dirty;

		@Override
		public void aboutToDelete() {
			// getInfo copies every current value into a TempLinkInfo before deletion; getName then
			// returns that staged name once the record id is -1, without going to the database.
			link.getInfo();
		}

		@Override
		public void aboutToUpdate(ReferenceEvent.Kind kind) {
			// save all info and set to record
			if (link.info == null) {
				// Already updated
				return;
			}
			// The context range or text may change below, so any text read from the document is
			// discarded.
			link.cachedRetrievedText = null;
			// Each staged string pair gets new string ids from addString; for example two staged
			// pairs give params of length 2 holding {keyId, valueId} each.
			int size = link.info.tempParams == null ? 0
					: link.info.tempParams.length;
			int[][] params = new int[size][];
			int count = -1;
			if (link.info != null) {
				if (link.info.tempParams != null)
					for (int i = 0; i < link.info.tempParams.length; i++) {
						String[] strings = link.info.tempParams[i];
						count++;
						params[count] = new int[] {
								ReferenceManager
										.getReferenceManager()
										.getDatabase()
										.addString(
												// key
												strings[0]),
								ReferenceManager
										.getReferenceManager()
										.getDatabase()
										.addString(
												// value
												strings[1]) };
					}
			}

			// The previously saved pair ids are flattened to key, value, key, value and released
			// with removeStrings; the new ids were added above before this release.
			int len = link.parameters == null ? 0 : link.parameters.length;
			int[] list = new int[len * 2];
			int j = -1;
			for (int i = 0; i < len; i++) {
				j++;
				// key
				list[j] = link.parameters[i][0];
				j++;
				// value
				list[j] = link.parameters[i][1];
			}
			ReferenceManager.getReferenceManager().getDatabase()
					.removeStrings(list);

			// sort by key id so saved parameters can be binary searched
			Arrays.sort(params, new Comparator<int[]>() {
				@Override
				public int compare(int[] o1, int[] o2) {
					return o1[0] - o2[0];
				}
			});

			// No parameters are stored as null, which doWriteRecord writes as a zero count.
			if (params.length == 0)
				link.parameters = null;
			else
				link.parameters = params;

			// An unset resourceType (-1) leaves both type and path unchanged. updateString gets
			// the old id and the new text and returns the id to keep.
			if (link.info.resourceType != -1) {
				link.resourceType = link.info.resourceType;
				if (link.info.path != null) {
					int pathId = ReferenceManager.getReferenceManager()
							.getDatabase().updateString(link.path,
									link.info.path);
					link.path = pathId;
				}
			}
			if (link.info.name != null) {
				int nameId = ReferenceManager.getReferenceManager()
						.getDatabase().updateString(link.name, link.info.name);
				link.name = nameId;
			}
			if (link.info.linktext != null) {
				int linkTextId = ReferenceManager.getReferenceManager()
						.getDatabase()
						.updateString(link.linktext, link.info.linktext);
				link.linktext = linkTextId;
			}
			if (link.info.contextText != null) {

				int cntextTextId = ReferenceManager
						.getReferenceManager()
						.getDatabase()
						.updateString(link.contextText, link.info.contextText);
				link.contextText = cntextTextId;
			}
			if (link.info.linkTextlocation != null) {
				link.liOffset = link.info.linkTextlocation.getOffset();
				link.liLength = link.info.linkTextlocation.getLength();
				link.liLine = link.info.linkTextlocation.getLinenumber();
			}
			if (link.info.contextLocation != null) {
				link.cOffset = link.info.contextLocation.getOffset();
				link.cLength = link.info.contextLocation.getLength();
				link.cLine = link.info.contextLocation.getLinenumber();
			}
			// Only 0 and 1 are staged, so 1 becomes true and 0 becomes false; -1 keeps the stored
			// flag.
			if (link.info.crossProjectAddressable != -1) {
				link.crossProjectAddressable = (link.info.crossProjectAddressable == 1);
			}
			if (link.info.endpoint != -1) {
				link.endpoint = (link.info.endpoint == 1);
			}
			if (link.info.specializedType != null) {
				link.specializedType = link.info.specializedType.getTypeid();
			}

			// Clearing info makes getters read from the fields again, and a repeated call returns
			// early at the null check.
			link.info = null;
		}

		@Override
		protected void clean() {
			dirty = false;
		}

		@Override
		public void doReadRecord(ByteBuffer bytes) {
			// The read order must mirror doWriteRecord exactly: endpoint, cross-project flag,
			// resource type, path id, context range, link range, specialized type, link text id,
			// the optional context text id, name id, pair count, pairs, and provider id.
			link.endpoint = ByteUtils.bytesToBoolean(bytes);
			link.crossProjectAddressable = ByteUtils.bytesToBoolean(bytes);
			link.resourceType = ByteUtils.bytesToUnsignedShort(bytes);
			link.path = ByteUtils.bytesToInt(bytes);

			TextRange contextRange = new TextRange(0, 0, 0);
			contextRange.readRecord(bytes);

			link.cOffset = contextRange.getOffset();
			link.cLength = contextRange.getLength();
			link.cLine = contextRange.getLinenumber();
			TextRange linkRange = new TextRange(0, 0, 0);
			linkRange.readRecord(bytes);

			link.liOffset = linkRange.getOffset();
			link.liLength = linkRange.getLength();
			link.liLine = linkRange.getLinenumber();
			link.specializedType = ByteUtils.bytesToUnsignedShort(bytes);
			// Both reader and writer test resourceType against 65535, so a context text id is
			// present in the bytes only for that value.
			if (link.resourceType == 65535) {
				link.linktext = ByteUtils.bytesToInt(bytes);
				link.contextText = ByteUtils.bytesToInt(bytes);
			} else {
				link.linktext = ByteUtils.bytesToInt(bytes);
			}
			link.name = ByteUtils.bytesToInt(bytes);
			int parameterSize = ByteUtils.bytesToUnsignedShort(bytes);
			// A count of 0 yields an empty array rather than null.
			link.parameters = new int[parameterSize][];
			for (int i = 0; i < parameterSize; i++) {
				int k = ByteUtils.bytesToInt(bytes);
				int v = ByteUtils.bytesToInt(bytes);
				link.parameters[i] = new int[] { k, v };
			}
			link.providerId = ByteUtils.bytesToUnsignedShort(bytes);
			// Freshly read data matches storage, so the record is marked clean and the link
			// frozen; saveOriginal acts only on frozen links.
			clean();
			link.freeze();
		}

		@Override
		public ByteBuffer doWriteRecord() {
			// Each field is encoded into its own buffer, then the sizes are summed so one buffer
			// of exact size can hold them all.
			List<ByteBuffer> savedBuffers = new ArrayList<ByteBuffer>();
			ByteBuffer endpointBytes = ByteUtils.booleanToBytes(link.endpoint);
			savedBuffers.add(endpointBytes);
			ByteBuffer crossProjectBytes = ByteUtils
					.booleanToBytes(link.crossProjectAddressable);
			savedBuffers.add(crossProjectBytes);
			ByteBuffer resourceTypeBytes = ByteUtils
					.unsignedShortToBytes(link.resourceType);
			savedBuffers.add(resourceTypeBytes);
			ByteBuffer pathBytes = ByteUtils.intToBytes(link.path);
			savedBuffers.add(pathBytes);

			TextRange contextRange = new TextRange(link.cOffset, link.cLength,
					link.cLine);

			ByteBuffer contextRangeBytes = contextRange.writeRecord();
			savedBuffers.add(contextRangeBytes);

			TextRange linkRange = new TextRange(link.liOffset, link.liLength,
					link.liLine);
			ByteBuffer linkRangeBytes = linkRange.writeRecord();
			savedBuffers.add(linkRangeBytes);

			ByteBuffer specializedBytes = ByteUtils
					.unsignedShortToBytes(link.specializedType);
			savedBuffers.add(specializedBytes);

			if (link.resourceType == 65535) {
				ByteBuffer linkTextBytes = ByteUtils.intToBytes(link.linktext);
				savedBuffers.add(linkTextBytes);
				ByteBuffer contextTextBytes = ByteUtils
						.intToBytes(link.contextText);
				savedBuffers.add(contextTextBytes);
			} else {
				ByteBuffer linkTextBytes = ByteUtils.intToBytes(link.linktext);
				savedBuffers.add(linkTextBytes);
			}
			ByteBuffer nameBytes = ByteUtils.intToBytes(link.name);
			savedBuffers.add(nameBytes);
			// Null and empty parameters are written the same way, as a count of 0.
			if (link.parameters == null || link.parameters.length == 0) {
				savedBuffers.add(ByteUtils.unsignedShortToBytes(0));
			} else {
				// The count is written as an unsigned short, followed by the key and value id of
				// each pair in their sorted order.
				savedBuffers.add(ByteUtils
						.unsignedShortToBytes(link.parameters.length));
				for (int[] paramEntry : link.parameters) {
					savedBuffers.add(ByteUtils.intToBytes(paramEntry[0]));
					savedBuffers.add(ByteUtils.intToBytes(paramEntry[1]));
				}
			}
			ByteBuffer providerBytes = ByteUtils
					.unsignedShortToBytes(link.providerId);
			savedBuffers.add(providerBytes);
			int size = 0;
			for (ByteBuffer byteBuffer : savedBuffers) {
				size += byteBuffer.limit();
			}
			ByteBuffer payload = ByteBuffer.allocate(size);
			for (ByteBuffer byteBuffer : savedBuffers) {
				payload.put(byteBuffer);
			}
			// Rewinding puts the position back to 0 so the caller reads from the first field.
			payload.rewind();
			return payload;
		}

		@Override
		protected Collection<? extends IReferenceElement> getDeleteCascade() {
			// References whose source link id equals this link's id are found across the workspace
			// and are deleted along with this link.
			SearchPattern pattern = InternalSearchPattern
					.createPattern(
							Integer.toString(link.getId()),
							IndexConstants.BY_SOURCELINKID,
							IReferenceElement.ElementType.REFERENCE,
							0);
			SearchScope scope = SearchEngine.createWorkspaceScope();
			DefaultSearchRequestor<Reference> req = new DefaultSearchRequestor<Reference>();
			ReferenceManager.getReferenceManager().getSearchEngine()
			.search(pattern, scope, req, null);
			return req.getMatches();
		}

		@Override
		protected InternalReferenceObject getLinkArtifact() {
			return link;
		}

		@Override
		public int getSize() {
			// 18 bytes for the fixed fields, plus 12 bytes when resourceType is 0 and 6 otherwise,
			// plus 8 per parameter pair. For example resourceType 0 with two pairs gives 18 + 12 +
			// 16 = 46, and another type with none gives 24.
			int size = 18;

			if (link.resourceType == 0) {
				size += 6;
				size += 6;
			} else {
				size += 6;
			}

			if (link.parameters != null) {
				size += (8 * link.parameters.length);
			}

			return size;
		}

		@Override
		protected int[] getStringIds() {
			// The fields must be loaded before their ids are read. The list holds two ids per pair
			// plus four for name, path, context text and link text; three pairs give 10 entries,
			// with j ending at 9.
			loadData(ReferenceManager.getReferenceManager().getDatabase()
					.getExtentManager());
			int len = link.parameters == null ? 0 : link.parameters.length;
			int[] list = new int[len * 2 + 4];
			int j = -1;
			for (int i = 0; i < len; i++) {
				j++;
				// key
				list[j] = link.parameters[i][0];
				j++;
				// value
				list[j] = link.parameters[i][1];
			}
			j++;
			list[j] = link.name;
			j++;
			list[j] = link.path;
			j++;
			list[j] = link.contextText;
			j++;
			list[j] = link.linktext;
			return list;
		}

		@Override
		public boolean isDirty() {
			return dirty;
		}

	}

	/**
	 * Pending edits; null when nothing is staged or after aboutToUpdate has applied them.
	 */
	TempLinkInfo info;
	/**
	 * Null only for a LinkSnapshot, which is built with createRecord false.
	 */
	public final Record record;
	int specializedType;
	/**
	 * The four text fields are database string ids, and -1 means no string has been assigned.
	 */
	int linktext = -1;
	int contextText = -1;
	int path = -1;
	int name = -1;
	int cOffset;
	int cLength;
	/**
	 * Context range (offset, length, line) kept as primitives; getContextLocation builds a new
	 * TextRange from them on each call.
	 */
	int cLine;
	boolean endpoint;
	int liOffset;
	int liLength;
	/**
	 * Link text range in the same three-part form as the context range.
	 */
	int liLine;
	// pairs of string ids (key, value), sorted by key
	int[][] parameters;
	// resource type
	int resourceType = 65535;
	boolean crossProjectAddressable = false;
	/**
	 * Index keys captured by saveOriginal before the first edit and released by clearOriginalKeys.
	 */
	private List<LinkKey> originalKeys;
	/**
	 * Pre-edit copy returned by getOriginal; null until saveOriginal captures it.
	 */
	private Link snapshot;
	/**
	 * Context text read from the document, reused by getContextText until a context change or
	 * aboutToUpdate clears it.
	 */
	private char[] cachedRetrievedText;

	public Link() {
		this(true);
	}

	/**
	 * A new link starts dirty so it will be written; false is used only by LinkSnapshot.
	 */
	public Link(boolean createRecord) {
		if (createRecord) {
			this.record = new Record(this);
			record.dirty = true;
		} else {
			this.record = null;
		}
	}

	/**
	 * getInfo seeds tempParams with every current pair, and the new pair is appended and the array
	 * re-sorted. A key already present is added again rather than replaced, and a binary search
	 * may then find either entry.
	 */
	public void addParameter(final String key, final String value) {
		loadData();
		TempLinkInfo in = getInfo();
		synchronized (getSync()) {

			if (in.tempParams == null)
				// key, value
				in.tempParams = new String[][] { { key, value } };
			else {
				String[][] oldParams = in.tempParams;
				String[][] newParams = new String[oldParams.length + 1][];
				System.arraycopy(oldParams, 0, newParams, 0,
						oldParams.length);
				newParams[oldParams.length] = new String[] { key, value };
				in.tempParams = newParams;
			}
			// Null keys sort first; getTempParam's binary search relies on this key order.
			Arrays.sort(in.tempParams, new Comparator<Object>() {
				@Override
				public int compare(Object o1, Object o2) {
					if (((String[]) o1)[0] == null && ((String[]) o2)[0] == null)
						return 0;
					else if (((String[]) o1)[0] == null
							&& ((String[]) o2)[0] != null)
						return -1;
					else if (((String[]) o1)[0] != null
							&& ((String[]) o2)[0] == null)
						return +1;
					else
						return ((String[]) o1)[0].compareTo(((String[]) o2)[0]);
				}
			});

			record.dirty = true;
		}
	}

	@Override
	protected synchronized void clearOriginalKeys() {
		if (originalKeys != null) {
			for (LinkKey key : originalKeys) {
				key.decrement();
			}
			originalKeys = null;
		}
		snapshot = null;
	}

	@Override
	public Collection<BrokenReference> findBrokenReferences(
			IProgressMonitor monitor) throws ReferenceException {
		// The single-argument form never rejects cross-project references.
		return this.findBrokenReferences(monitor, true);
	}

	@Override
	public Collection<BrokenReference> findBrokenReferences(
			IProgressMonitor monitor, boolean forceCrossProjectReferences)
			throws ReferenceException {
		// Outgoing resolved references are searched across the whole workspace; an endpoint link
		// gets an empty set.
		Set<IResolvedReference> matches = getResolvedReferences(SearchEngine
				.createWorkspaceScope(), monitor, false);

		// When cross-project references are not forced, any match with a cross-project reference
		// aborts with a ReferenceException instead of returning a list.
		if (!forceCrossProjectReferences) {
			for (IResolvedReference rr : matches) {
				Reference r = rr.getReference();
				if ((r != null) && (r.isCrossProject())) {
					throw new ReferenceException(new ReferenceStatus(4, 100,
							null));
				}
			}

		}

		// The strategy service decides which of the resolved references count as broken.
		Collection<BrokenReference> broken = BrokenReferenceStrategyService
				.getInstance().findBrokenReferences(this, matches);

		return broken;
	}

	@Override
	public Object getAdapter(Class _adapter) {
		return this.getAdapterFor((Class) _adapter);
	}

	/**
	 * @param <T>
	 *            the adapter type
	 * @param adapter
	 *            adapter to retrieve
	 * @return an object of adapter type or null
	 */
	public <T> T getAdapterFor(Class<T> adapter) {

		// Lookup order: the link itself, then the provider registered under getProviderId() when
		// an IProvider type is asked for, then the platform adapter manager.
		if (adapter.isAssignableFrom(this.getClass())) {
			return adapter.cast(this);
		}

		if (IProvider.class.isAssignableFrom(adapter)) {
			IProvider p = InternalAPI.getProviderById(getProviderId());
			if (p != null) {
				try {
					return adapter.cast(p);
				} catch (Exception e) {
					// nothing, we just can't adapt
					return null;
				}
			}
		}

		// A null result from the adapter manager casts to null, so callers get null when no
		// adapter exists.
		return (T) adapter.cast(Platform.getAdapterManager().loadAdapter(this,
				adapter.getName()));
	}

	/**
	 * Builds a key from every visible value. Type id, path and name are joined without separators,
	 * so type 3, path /p/a.html and name x start the key as "3/p/a.htmlx|", followed by ranges,
	 * texts and key|value pairs.
	 */
	public String getCachingKey() {
		loadData();
		StringBuilder b = new StringBuilder();
		b.append(getSpecializedType().getTypeid());
		b.append(this.getPath());
		b.append(this.getName());
		b.append("|");
		b.append(this.getLinkLocation().getLinenumber());
		b.append("|");
		b.append(this.getLinkLocation().getOffset());
		b.append("|");
		b.append(this.getLinkLocation().getLength());
		b.append("|");
		b.append(this.getContextLocation().getLinenumber());
		b.append("|");
		b.append(this.getContextLocation().getOffset());
		b.append("|");
		b.append(this.getContextLocation().getLength());
		b.append("|");
		b.append(this.getLinkText());
		b.append("|");
		b.append(this.getContextText());
		b.append("|");
		String[][] params = this.getParameters();
		if (params != null) {
			for (String[] strings : params) {
				b.append(strings[0]);
				b.append("|");
				b.append(strings[1]);
				b.append("|");
			}
		}
		return b.toString();
	}

	@Override
	public LinkNode<IResource> getContainer() {
		loadData();
		TempLinkInfo in = info;
		LinkNode<IResource> node = getMyContainer();
		// A staged container that resolves wins; otherwise the stored container is used.
		// resolveContainer is called twice and does the workspace lookup each time.
		LinkNode<IResource> res = in == null ? node
				: (in.resolveContainer() == null ? node : in.resolveContainer());
		return res;
	}

	private LinkNode<IResource> getMyContainer() {

		IResource file = null;
		synchronized (getSync()) {
			// A staged resource type takes precedence over the stored path.
			if (info != null && info.resourceType != -1) {
				return info.resolveContainer();
			}
			// I'm deleted
			if (record != null && record.getId() == -1) {
				return null;
			}
		}
		// The stored resourceType chooses how the path string resolves. Type 0 is a plain path
		// with no workspace resource and gives null, and any other unlisted value, including the
		// field's default 65535, throws.
		String s = getPathString();
		if (this.resourceType == IResource.FILE) {
			if (s != null) {
				file = ResourcesPlugin.getWorkspace().getRoot()
						.getFile(new Path(s));
			}
		} else if (resourceType == IResource.FOLDER) {
			if (s != null) {
				file = ResourcesPlugin.getWorkspace().getRoot()
						.getFolder(new Path(s));
			}
		} else if (resourceType == IResource.PROJECT) {
			if (s != null) {
				file = ResourcesPlugin.getWorkspace().getRoot()
						.getProject(s);
			}
		} else if (resourceType == 0) {
			// plain path, no workspace container
		} else {
			throw new RuntimeException("Unexpected resource type: "
					+ resourceType);
		}

		if (file == null) {
			return null;
		}

		return ReferenceManager.getReferenceManager().getLinkNode(file);

	}

	/**
	 * Overridden by LinkSnapshot, which keeps the path as an IPath instead of an id.
	 */
	protected String getPathString() {
		return this.getString(path);
	}

	private final String getString(int id) {
		return ReferenceManager.getReferenceManager().getDatabase()
				.getString(id);
	}

	@Override
	public TextRange getContextLocation() {
		loadData();
		synchronized (getSync()) {
			// A staged range is returned as is; otherwise a new TextRange is built from the
			// fields.
			return info == null ? new TextRange(cOffset, cLength, cLine)
					: (info.contextLocation == null ? new TextRange(cOffset,
							cLength, cLine) : info.contextLocation);
		}
	}

	protected String getContextTextString() {
		return this.getString(this.contextText);
	}

	@Override
	public String getContextText() {

		loadData();
		int resType;
		TempLinkInfo in;
		int contextOffset;
		int contextLength;
		// The fields and info are read together under the lock; the slower text lookups below run
		// outside it.
		synchronized (getSync()) {
			resType = resourceType;
			in = info;
			contextOffset = cOffset;
			contextLength = cLength;
		}

		String text;
		IPath p = getPath();
		// A link with no path yields null before any text source is tried.
		if (p == null) {
			return null;
		}

		// Staged text wins; a staged range on a file is read from the document; type 0 and
		// snapshots use the stored string; a stored file range is read from the document; any
		// other type gives null.
		if (in != null && in.contextText != null) {
			text = in.contextText;
		} else if (in != null && in.contextLocation != null
				&& in.resourceType == IResource.FILE) {
			char[] copy = cachedRetrievedText;
			if (copy != null) {
				return new String(copy);
			}
			// A staged file range reads from the staged container's path, so resolveContainer must
			// resolve here.
			cachedRetrievedText = retrieveTextFromDocument(
					in.contextLocation.getOffset(),
					in.contextLocation.getLength(), in.resolveContainer()
							.getResource().getFullPath());
			return new String(cachedRetrievedText);
		} else if (resType == 0 || isSnapshot()) {
			text = getContextTextString();
		} else if (resType == IResource.FILE) {
			// An empty stored range returns "" without opening the document.
			if (contextLength == 0) {
				return "";
			}
			char[] copy = cachedRetrievedText;
			if (copy != null) {
				return new String(copy);
			}
			cachedRetrievedText = retrieveTextFromDocument(contextOffset,
					contextLength, p);
			return new String(cachedRetrievedText);
		} else {
			return null;
		}
		return text;
	}

	/**
	 * The charset comes from the file's content description, then from sniffing the contents with
	 * the content type manager, then from the workspace default encoding. Failures at each step
	 * are swallowed so the next step runs.
	 */
	private String detectCharset(final IFile file) {
		String charset = null;

		if (file.getType() == IResource.FILE && file.isAccessible()) {

			IContentDescription d = null;

			try {
				d = file.getContentDescription();
				if (d != null) {
					charset = d.getCharset();
				}
			} catch (CoreException e) {
			}
			if (charset == null) {
				InputStream contents = null;
				try {
					contents = file.getContents();
					IContentDescription description = Platform
							.getContentTypeManager().getDescriptionFor(
									contents, file.getName(),
									new QualifiedName[] { IContentDescription.CHARSET });
					if (description != null) {
						charset = description.getCharset();
					}
				} catch (Exception e) {
				} finally {
					if (contents != null) {
						try {
							contents.close();
						} catch (Exception e) {
						}
					}
				}
			}
		}

		if (charset == null) {
			return ResourcesPlugin.getEncoding();
		}
		return charset;
	}

	/**
	 * Returns len characters starting at offset. An open text file buffer supplies them when one
	 * exists; otherwise the file is decoded with its detected charset. An inaccessible file fails
	 * with status 110, which snapshot() turns into "[deleted]".
	 */
	private char[] retrieveTextFromDocument(final int offset, final int len,
			final IPath path) {

		if (len == 0) {
			return new char[0];
		}
		FutureTask<char[]> docContextRetriever = new FutureTask<char[]>(
				new Callable<char[]>() {

					@Override
					public char[] call() throws Exception {

						ITextFileBuffer buffer = (ITextFileBuffer) ITextFileBufferManager.DEFAULT
								.getFileBuffer(path, LocationKind.IFILE);

						if (buffer == null) {
							IFile f = ResourcesPlugin.getWorkspace().getRoot()
									.getFile(path);
							if (f.isAccessible()) {
								String charset = detectCharset(f);
								InputStream is = f.getContents();
								try {
									Reader reader = new InputStreamReader(is,
											charset);
									// The offset and length count characters, because Reader.skip
									// and read work in decoded characters and not bytes.
									reader.skip(offset);
									final char[] readBuffer = new char[len];
									reader.read(readBuffer);
									return readBuffer;
								} finally {
									is.close();
								}

							}
						} else {
							return buffer.getDocument().get(offset, len)
									.toCharArray();
						}
						throw new ReferenceException(new ReferenceStatus(
								110, path.toString()));

					}

				});
		// run() executes the callable on the current thread, so the get() in getString returns at
		// once or rethrows the failure.
		docContextRetriever.run();
		return this.getString(docContextRetriever);
	}

	@Override
	public final IReferenceElement.ElementType getElementType() {
		return IReferenceElement.ElementType.LINK;
	}

	/**
	 * The object is created under the getSync lock, and init runs outside it on the TempLinkInfo's
	 * own lock; only the first init copies values from the link.
	 */
	private TempLinkInfo getInfo() {
		synchronized (getSync()) {
			if (info == null) {
				info = new TempLinkInfo();
			}
		}
		info.init(this);
		return info;
	}

	@Override
	public TextRange getLinkLocation() {
		loadData();
		synchronized (getSync()) {

			return info == null ? new TextRange(liOffset, liLength, liLine)
					: (info.linkTextlocation == null ? new TextRange(liOffset,
							liLength, liLine) : info.linkTextlocation);
		}
	}

	@Override
	public String getLinkText() {
		loadData();
		int id;
		TempLinkInfo in;
		synchronized (getSync()) {
			id = linktext;
			in = info;
		}
		// Staged link text wins; otherwise the stored id is resolved through the database.
		return in == null ? this.getString(id)
				: (in.linktext == null ? this.getString(id) : in.linktext);
	}

	@Override
	public String getName() {
		loadData();
		int id;
		TempLinkInfo in;
		synchronized (getSync()) {
			id = name;
			in = info;
			// For a deleted record the staged name from aboutToDelete is returned even when it is
			// null.
			if (in != null && record.getId() == -1) {
				return in.name;
			}
		}
		return in == null ? this.getString(id)
				: (in.name == null ? this.getString(id) : in.name);
	}

	@Override
	public void getObjectGraph(
			IdentityLinkedSet<InternalReferenceObject> graph,
			Map<Object, Object> objMarkers) {
		// A link references no other objects, so only itself joins the graph.
		graph.add(this);
	}

	@Override
	protected synchronized List<LinkKey> getOriginalKeys() {
		return originalKeys;
	}

	@Override
	protected Link getOriginal() {
		// Returns the pre-edit snapshot taken by saveOriginal, or null if the link has not been
		// edited since clearOriginalKeys.
		return snapshot;
	}

	@Override
	public String getParameter(String key) {
		loadData();
		int id = -1;
		String t = null;
		synchronized (getSync()) {
			// Staged parameters are searched first by key string.
			t = getTempParam(key);
		}
		if (t == null) {
			// The saved pairs are keyed by string id, so the key is first turned into its id; -1
			// means the string is unknown and no saved pair can match.
			int k = ReferenceManager.getReferenceManager().getDatabase()
					.lookupKey(key);
			if (k != -1) {
				synchronized (getSync()) {
					id = getSavedParam(k);
				}
				if (id != -1) {
					t = ReferenceManager.getReferenceManager().getDatabase()
							.getString(id);
				}
			}
		}
		return t;

	}

	/**
	 * Under the lock the staged pairs are collected and the saved id pairs copied; when saved
	 * pairs exist, the result is rebuilt from them outside the lock with each id resolved to its
	 * string. The array returned is never null and may be empty.
	 */
	public String[][] getParameters() {
		int[][] localCopy = null;
		String[][] params = null;

		loadData();
		synchronized (getSync()) {
			int size = (this.parameters == null ? 0 : this.parameters.length)
					+ (info != null && info.tempParams != null ? info.tempParams.length
							: 0);
			params = new String[size][];
			int count = -1;
			if (info != null) {
				if (info.tempParams != null)
					for (int i = 0; i < info.tempParams.length; i++) {
						String[] string = info.tempParams[i];
						count++;
						params[count] = string;
					}
			}

			if (this.parameters != null) {
				localCopy = new int[this.parameters.length][];
				for (int i = 0; i < this.parameters.length; i++) {
					int[] ints = this.parameters[i];
					localCopy[i] = Arrays.copyOf(ints, 2);
				}
			}
		}

		if (localCopy != null) {
			int count = -1;
			params = new String[localCopy.length][];
			if (this.parameters != null) {
				for (int i = 0; i < this.parameters.length; i++) {
					int[] ints = this.parameters[i];
					count++;
					params[count] = new String[] {

							ReferenceManager.getReferenceManager().getDatabase()
							.getString(ints[0]),
							ReferenceManager.getReferenceManager().getDatabase()
							.getString(ints[1]) };
				}
			}
		}

		// Sorted by key with null keys first, the same order addParameter keeps, so callers such
		// as LinkSnapshot.getParameter can binary-search it.
		Arrays.sort(params, new Comparator<Object>() {
			@Override
			public int compare(Object o1, Object o2) {
				if (((String[]) o1)[0] == null && ((String[]) o2)[0] == null)
					return 0;
				else if (((String[]) o1)[0] == null
						&& ((String[]) o2)[0] != null)
					return -1;
				else if (((String[]) o1)[0] != null
						&& ((String[]) o2)[0] == null)
					return +1;
				else
					return ((String[]) o1)[0].compareTo(((String[]) o2)[0]);
			}
		});

		return params;
	}

	@Override
	public IPath getPath() {
		return getPath(false);
	}

	/**
	 * Without info: the container's full path, else the stored path string. With info: the
	 * container, then the staged path, then the stored string. If nothing is found, null is
	 * returned when noAssert is set or the link is not frozen; otherwise the assertion fails.
	 */
	public IPath getPath(boolean noAssert) {
		LinkNode<IResource> container = getContainer();
		String p = this.getPathString();
		synchronized (getSync()) {
			if (this.info == null) {
				if (container == null) {
					if (p != null) {
						return new Path(p);
					} else if (noAssert || frozen == false) {
						return null;
					} else {
						Assert.isTrue(false,
								"Violation: getPathString() was null, info was null, getContainer() was null. Record was: "
										+ this.record.toString());
					}
				} else {
					return container.getResource().getFullPath();
				}
			} else {
				if (container != null) {
					return container.getResource().getFullPath();
				} else if (info.path != null) {
					return new Path(info.path);
				} else if (p != null) {
					return new Path(p);
				} else if (noAssert || frozen == false) {
					return null;
				} else {
					Assert
							.isTrue(
									false,
									"Violation: getPathString() was null, info was not, info.path was null, container was not null. Record was: "
											+ this.record.toString());
				}
			}
		}
		return null;
	}

	@Override
	public InternalReferenceRecord getRecord() {
		return this.record;
	}

	/**
	 * The record is the shared lock for field reads and the dirty flag; LinkSnapshot overrides
	 * this because its record is null.
	 */
	protected Object getSync() {
		return this.record;
	}

	@Override
	public List<String> getReferenceTypes() {
		return ReferenceGeneratorService.getInstance().getGenerableTypes(this);
	}

	private Set<IResolvedReference> getResolvedReferences(
			SearchScope scope, IProgressMonitor monitor, boolean incoming)
			throws ReferenceException {
		// Endpoints have no outgoing references, so only incoming searches run for them.
		if (!incoming && this.isEndPoint()) {
			return Collections.emptySet();
		}
		// Incoming searches match this id as the target link, outgoing ones as the source link.
		final IndexConstants constant = incoming ? IndexConstants.BY_TARGETLINKID
				: IndexConstants.BY_SOURCELINKID;
		SearchPattern pattern = InternalSearchPattern
				.createPattern(
						Integer.toString(getId()),
						constant,
						IReferenceElement.ElementType.RESOLVED_REFERENCE, 0);

		DefaultSearchRequestor<IResolvedReference> req = new DefaultSearchRequestor<IResolvedReference>();
		ReferenceManager.getReferenceManager().getSearchEngine()
		.search(pattern, scope, req, monitor);
		Set<IResolvedReference> matches = req.getMatches();
		return matches;
	}

	/**
	 * Binary search on the key-id-sorted pairs; -1 when nothing is saved, the key id is -1, or no
	 * pair matches.
	 */
	private int getSavedParam(final int k) {
		if (parameters != null) {
			// binary search, parameters are sorted by key
			if (k == -1) {
				return -1;
			}
			int idx = Arrays.binarySearch(parameters, Integer.valueOf(k),
					new Comparator<Object>() {
						@Override
						public int compare(Object o1, Object o2) {
							return ((int[]) o1)[0] - ((Integer) o2).intValue();
						}
					});
			if (idx >= 0) {
				return parameters[idx][1];
			}
		} else
			return -1;

		return -1;
	}

	@Override
	public SpecializedType getSpecializedType() {
		loadData();
		synchronized (getSync()) {
			// A staged type wins; otherwise the stored type id is looked up in the registry.
			return info == null ? LinkTypeRegistry.getInstance()
					.getLinkByTypeId(this.specializedType)
					: (info.specializedType == null ? LinkTypeRegistry
							.getInstance().getLinkByTypeId(this.specializedType)
							: info.specializedType);
		}
	}

	/**
	 * Waits for the task, remembering an interrupt and restoring the flag afterwards.
	 * FatalIOException and ReferenceException are rethrown unwrapped, and any other cause is
	 * wrapped in a ReferenceException naming the path and context range.
	 */
	private char[] getString(FutureTask<char[]> retriever) {
		boolean interrupted = false;
		try {
			while (true) {
				try {
					return retriever.get();
				} catch (InterruptedException e) {
					interrupted = true;
				} catch (ExecutionException e) {
					if (e.getCause() instanceof FatalIOException) {
						throw (FatalIOException) e.getCause();
					}
					if (e.getCause() instanceof ReferenceException) {
						// ReferenceException is thrown here without a throws clause, so it is
						// unchecked; setContextText relies on this by catching RuntimeException
						// around getContextText.
						throw (ReferenceException) e.getCause();
					}
					Throwable t = e.getCause() == null ? e : e.getCause();
					IReferenceStatus status = new ReferenceStatus(4, 109,
							"Path: " + getPath() + ", Range: "
									+ getContextLocation(), t);
					throw new ReferenceException(status);
				}
			}
		} finally {
			if (interrupted)
				Thread.currentThread().interrupt();
		}
	}

	/**
	 * Must be called with the getSync lock held; it binary-searches the staged pairs, which
	 * addParameter keeps sorted, and returns null on a miss or when nothing is staged.
	 */
	private String getTempParam(final String key) {
		if (info != null) {
			if (info.tempParams != null) {
				// does a binary search, parameters need to be in sorted order
				int idx = Arrays.binarySearch(info.tempParams, key,
						new Comparator<Object>() {
							@Override
							public int compare(Object o1, Object o2) {
								return ((String[]) o1)[0].compareTo((String) o2);
							}
						});
				if (idx >= 0) {
					return info.tempParams[idx][1];
				} else {
					return null;
				}
			}
		} else
			return null;

		return null;
	}

	@Override
	public boolean isCrossProjectAddressable() {
		loadData();
		synchronized (getSync()) {
			// The tri-state staged flag overrides the stored boolean only when it is not -1.
			return info == null ? crossProjectAddressable
					: (info.crossProjectAddressable == -1 ? crossProjectAddressable
							: (info.crossProjectAddressable == 1));
		}
	}

	@Override
	public boolean isEndPoint() {
		loadData();
		synchronized (getSync()) {
			return info == null ? endpoint
					: (info.endpoint == -1 ? endpoint : info.endpoint == 1);
		}
	}

	/**
	 * ParsedLink returns true; setContextText reads this.
	 */
	public boolean isParseOnly() {
		return false;
	}

	@Override
	public Collection<IResolvedReference> resolveIncomingReference(
			String referenceType, IProgressMonitor monitor)
			throws ReferenceException {
		return this.resolveIncomingReference(referenceType, SearchEngine
				.createWorkspaceScope(), monitor);
	}

	@Override
	public Collection<IResolvedReference> resolveIncomingReference(
			String referenceType, SearchScope scope,
			IProgressMonitor progressMonitor) throws ReferenceException {

		// A null type returns every match unfiltered; otherwise a new set keeps only matches whose
		// reference type is equal.
		Set<IResolvedReference> matches = getResolvedReferences(
				scope, progressMonitor, true);
		if (referenceType == null) {
			return matches;
		}
		Set<IResolvedReference> references = new HashSet<IResolvedReference>();
		Iterator<IResolvedReference> iterator = matches.iterator();
		while (iterator.hasNext()) {
			IResolvedReference rr = iterator.next();
			String refType = rr.getReferenceType();
			if (refType != null && refType.equals(referenceType)) {
				references.add(rr);
			}
		}
		return references;
	}

	@Override
	public Collection<IResolvedReference> resolveReference(String referenceType,
			IProgressMonitor monitor) throws ReferenceException {
		return this.resolveReference(referenceType, SearchEngine
				.createWorkspaceScope(), monitor);
	}

	@Override
	public Collection<IResolvedReference> resolveReference(String referenceType,
			SearchScope scope, IProgressMonitor progressMonitor)
			throws ReferenceException {

		// Same filtering as the incoming form, over outgoing references; endpoints yield an empty
		// set.
		Set<IResolvedReference> matches = getResolvedReferences(
				scope, progressMonitor, false);
		if (referenceType == null) {
			return matches;
		}
		Set<IResolvedReference> references = new HashSet<IResolvedReference>();
		Iterator<IResolvedReference> iterator = matches.iterator();
		while (iterator.hasNext()) {
			IResolvedReference rr = iterator.next();
			String refType = rr.getReferenceType();
			if (refType != null && refType.equals(referenceType)) {
				references.add(rr);
			}
		}
		return references;
	}

	/**
	 * Links without an id (-1) have nothing stored, so nothing is saved. For a frozen link, the
	 * original index keys and a snapshot are captured once, before the first staged change, and
	 * kept until clearOriginalKeys.
	 */
	private void saveOriginal() {
		if (getId() == -1) {
			return;
		}
		synchronized (this) {
			loadData();
			if (frozen) {
				if (originalKeys == null) {
					originalKeys = ReferenceManager.getReferenceManager()
							.getDatabase().getKeys(this);
				}
				if (snapshot == null) {
					snapshot = snapshot(new HashMap<IReferenceElement, IReferenceElement>(
							1, 1));
				}
			}
		}
	}

	public void setContainer(LinkNode<IResource> container) {
		loadData();
		boolean equal;
		synchronized (getSync()) {
			// The comparison runs under the record lock, the staging under the link's monitor, and
			// the dirty flag is set under the record lock again; the other setters follow the same
			// order.
			equal = Util.isEqualOrBothNull(getContainer(), container);
		}
		if (!equal) {
			synchronized (this) {
				saveOriginal();
				TempLinkInfo i = getInfo();
				// A container that differs is dereferenced here, so a null container is only
				// accepted when the current one is also null.
				i.path = container.getResource().getFullPath().toString();
				i.resourceType = container.getResource().getType();
			}
			synchronized (getSync()) {
				record.dirty = true;
			}
		}
	}

	public boolean setContextLocation(TextRange contextLocation) {
		loadData();
		boolean equal;
		synchronized (getSync()) {
			equal = Util.isEqualOrBothNull(getContextLocation(),
					contextLocation);
		}
		if (!equal) {
			// The cached document text belongs to the old range, so it is dropped.
			cachedRetrievedText = null;
			synchronized (this) {
				saveOriginal();
				getInfo().contextLocation = contextLocation;
			}
			synchronized (getSync()) {
				record.dirty = true;
			}
			return true;
		}
		return false;
	}

	/**
	 * Returns true when a value was staged. A failed read of the current text counts as a change.
	 * When the link has a container, a parse-only link always stages the given text, while any
	 * other link stages null so its text keeps coming from the document.
	 */
	public boolean setContextText(String contextText) {
		loadData();
		String newText = contextText;
		String text;
		boolean error;
		try {
			text = getContextText();
			error = false;
		} catch (RuntimeException e) {
			error = true;
			text = null;
		}
		boolean equal;
		synchronized (getSync()) {
			if (!error) {
				equal = Util.isEqualOrBothNull(text, contextText);
				if (this.getContainer() != null) {
					if (this.isParseOnly()) {
						equal = false;
					} else
						newText = null;
				}
			} else
				equal = false;
		}
		if (!equal) {
			cachedRetrievedText = null;
			synchronized (this) {
				saveOriginal();
				getInfo().contextText = newText;
			}
			synchronized (getSync()) {
				record.dirty = true;
			}
		}
		return !equal;
	}

	public void setCrossProjectAddressable(boolean crossProjectAddressable) {
		loadData();

		boolean equal;
		synchronized (getSync()) {
			equal = this.isCrossProjectAddressable() == crossProjectAddressable;
		}
		if (!equal) {
			synchronized (this) {
				saveOriginal();
				// Stored as 1 or 0 so that -1 keeps meaning unset.
				getInfo().crossProjectAddressable = (short) (crossProjectAddressable ? 1
						: 0);
			}
			synchronized (getSync()) {
				record.dirty = true;
			}
		}
	}

	public void setEndpoint(boolean endpoint) {
		loadData();
		boolean equal;
		synchronized (getSync()) {
			equal = this.isEndPoint() == endpoint;
		}
		if (!equal) {
			synchronized (this) {
				saveOriginal();
				getInfo().endpoint = (short) (endpoint ? 1 : 0);
			}
			synchronized (getSync()) {
				record.dirty = true;
			}
		}
	}

	public boolean setLocation(TextRange location) {
		loadData();
		boolean equal;
		synchronized (getSync()) {
			equal = Util.isEqualOrBothNull(getLinkLocation(), location);
		}
		if (!equal) {
			synchronized (this) {
				saveOriginal();
				getInfo().linkTextlocation = location;
			}
			synchronized (getSync()) {
				record.dirty = true;
			}
			return true;
		}
		return false;
	}

	public void setName(String name) {
		loadData();
		boolean equal;
		synchronized (getSync()) {
			equal = Util.isEqualOrBothNull(getName(), name);
		}
		if (!equal) {
			synchronized (this) {
				saveOriginal();
				getInfo().name = name;
			}
			synchronized (getSync()) {
				record.dirty = true;
			}
		}
	}

	/**
	 * Staging resourceType 0 turns the link into a plain path with no workspace container; a
	 * differing path must be non-null.
	 */
	public void setPath(IPath path) {
		loadData();
		boolean equal;
		synchronized (getSync()) {
			equal = Util.isEqualOrBothNull(getPath(), path);
		}
		if (!equal) {
			synchronized (this) {
				saveOriginal();
				TempLinkInfo i = getInfo();
				i.resourceType = 0;
				i.path = path.toString();
			}
			synchronized (getSync()) {
				record.dirty = true;
			}
		}
	}

	public void setSpecializedType(SpecializedType specializedType) {
		loadData();
		boolean equal;
		synchronized (getSync()) {
			equal = Util.isEqualOrBothNull(getSpecializedType(),
					specializedType);
		}
		if (!equal) {

			synchronized (this) {
				saveOriginal();
				getInfo().specializedType = specializedType;

			}
			synchronized (getSync()) {
				record.dirty = true;
			}
		}
	}

	public boolean setText(String text) {
		loadData();
		boolean equal;
		synchronized (getSync()) {
			equal = Util.isEqualOrBothNull(getLinkText(), text);
		}
		if (!equal) {
			synchronized (this) {
				saveOriginal();
				getInfo().linktext = text;
			}
			// Locks the record directly, which for a live link is the same object getSync returns.
			synchronized (record) {
				record.dirty = true;
			}
			return true;
		}
		return false;
	}

	@Override
	public String toString() {
		// Loading is forced only when the flag is set; an unloaded record prints as a proxy with
		// its validity.
		if (InternalAPI.LOAD_DATA_FOR_TO_STRING) {
			loadData();
		}
		String s = "";
		// isSnapshot is checked first so a snapshot never touches its null record.
		if (isSnapshot() || (record.isFullyLoaded())) {
			if (isSnapshot()) {
				s += "Snap: ";
			}
			s += this.getElementType() == null ? "null"
					: (this.getElementType().name() + " " + super.toString()
							+ " Type: [" + (getSpecializedType() == null ? "null"
									: getSpecializedType().getId()) + "]"
									+ " LinkText: [" + this.getLinkText() + "] " +
									" Name: [" + this.getName() + "]" + " Path: ["
									+ this.toPathString() + "]");
			if (parameters != null) {
				s += " " + parameters.length + " Saved parameters: ";
				s += Arrays.deepToString(parameters);
			}

			if (info != null) {
				s += info.toString();
			}

			s += " isEndpoint: " + isEndPoint();
			s += " isCrossProjectAddressable: "
					+ isCrossProjectAddressable();

			s += " isSnapshot: " + isSnapshot();
			s += " isValid: " + isValid();
			// The provider's type and class are printed only for a providerId of 0 or more.
			if (this.providerId >= 0) {
				s += " Provided by: " + Service.getProviderType(providerId) + "(" + Service.getProviderClass(providerId) + ")";
			}

		} else {
			s = this.getElementType() == null ? "null" : (this
					.getElementType().name()
					+ " "
					+ "Proxy object: " + super.toString());
			s += " isValid: " + isValid();
		}
		return s;
	}

	private String toPathString() {
		try {

			return this.getPath(true) == null ? "null" : this.getPath(true).toString();
		} catch (RuntimeException e) {
			return e.getLocalizedMessage();
		}
	}

	@Override
	public boolean isSnapshot() {
		return false;
	}

	@Override
	public Link snapshot(Map<IReferenceElement, IReferenceElement> snapMap) {
		// With snapshots disabled, the live link stands in for its own snapshot.
		if (!InternalAPI.Tweaks.SHOULD_USE_SNAPSHOT) {
			return this;
		}
		// snapMap makes each link snapshotted once per map, so links reached twice share one copy.
		IReferenceElement snap = snapMap.get(this);
		if (snap != null) {
			return (Link) snap;
		}
		// With a container, the context text is read now and the container's resource type is
		// recorded; a status of 110 from a missing file becomes "[deleted]", and other failures
		// are rethrown. Without a container, the context text is null and the stored resourceType
		// is kept.
		if (this.getContainer() != null) {
			String text;
			try {
				text = getContextText();
			} catch (ReferenceException e) {
				if (e.getStatus().getCode() == 110) {
					text = "[deleted]";
				}
				else
					throw e;
			}
			snap = new LinkSnapshot(this.getId(),
					this.getSpecializedType().getTypeid(), this.getName(),
					this.getLinkText(), this.getLinkLocation(), text,
					this.getContextLocation(), this.getContainer()
					.getResource().getType(), this.getPath(),
					this.getParameters(), this.providerId);
		} else {
			snap = new LinkSnapshot(this.getId(),
					this.getSpecializedType().getTypeid(), this.getName(),
					this.getLinkText(), this.getLinkLocation(), null,
					this.getContextLocation(), resourceType,
					this.getPath(), this.getParameters(), this.providerId);
		}

		snapMap.put(this, snap);
		return (Link) snap;
	}

}
