/*
 * Reads and writes .twx packages: jar archives that hold a META-INF/package.xml descriptor, an
 * optional META-INF/metadata.xml, one objects/<id>.xml per object, attached files under
 * files/<id>/ and nested toolkit zips under toolkits/. The outer instance keeps only the file and
 * some in-memory overlays: descriptors and object XML replaced through a reader (per toolkit as
 * well), plus tags queued by generateNewTag. Every reader created from the same instance checks
 * these overlays before it reads the archive. ReaderImpl opens the archive with JarFile and
 * extracts each nested toolkit to a temporary file, which a ToolkitReaderImpl then reads.
 * WriterImpl streams entries into a JarOutputStream, and each toolkit gets a child writer that
 * writes into one parent entry; MergeWriterImpl first copies an existing jar, minus excluded
 * names, and then accepts more entries.
 */
package com.ibm.etools.mft.bpm.integration.twx.impexp;

import com.ibm.etools.mft.bpm.integration.BPMIntegrationMessages;
import com.ibm.etools.mft.bpm.integration.BPMIntegrationPlugin;
import com.ibm.etools.mft.bpm.utils.MetadataUtils;
import com.lombardi.langutil.collections.CollectionsFactory;
import com.lombardi.langutil.collections.Pair;
import com.lombardisoftware.client.persistence.common.ID;
import com.lombardisoftware.client.persistence.common.POType;
import com.lombardisoftware.client.persistence.common.POType.Snapshot;
import com.lombardisoftware.core.UtilityAllCore;
import com.lombardisoftware.schema.teamworks.x700.xpackage.ArrayOfPackageDependency;
import com.lombardisoftware.schema.teamworks.x700.xpackage.PackageDependency;
import com.lombardisoftware.schema.teamworks.x700.xpackage.PackageDescriptor;
import com.lombardisoftware.schema.teamworks.x700.xpackage.PackageDocument;

import java.io.BufferedOutputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.Serializable;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.jar.Attributes;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;
import java.util.jar.JarInputStream;
import java.util.jar.JarOutputStream;
import java.util.jar.Manifest;
import java.util.zip.ZipEntry;

import javax.xml.transform.TransformerException;

import org.apache.xmlbeans.XmlOptions;
import org.eclipse.osgi.util.NLS;
import org.jdom.Document;
import org.jdom.Element;
import org.jdom.JDOMException;
import org.jdom.input.SAXBuilder;
import org.jdom.output.Format;
import org.jdom.output.XMLOutputter;

/**
 * This class represents the content of a .twx file.
 *
 */
public class ExportImportPackage implements Serializable {
    private static final long serialVersionUID = -9030370458689703707L;


    /**
     * ReaderImpl parses this entry with XMLBeans, and WriterImpl.setDescriptor writes it back the
     * same way.
     */
    public static final String DESCRIPTOR_NAME = "META-INF/package.xml";
    public static final String METADATA_NAME = "META-INF/metadata.xml";

    public static final String OBJECTS_DIR = "objects/";
    public static final String FILES_DIR = "files/";
    public static final String TOOLKITS_DIR = "toolkits/";

    public static final String TWX = "twx";
    public static final String DOT_TWX = "." + TWX;
    public static final String DOT_ZIP = ".zip";
    public static final String DOT_XML = ".xml";
    public static final String FORWARD_SLASH = "/";

    /**
     * createDocument wraps every object element in a root element of this name, and getElement
     * unwraps it again by taking the root's first child.
     */
    public static final String OBJECT_ROOT_ELEMENT_NAME = "teamworks";
    public static final String METADATAOBJECT_ELEMENT_NAME = "object";
    public static final String METADATA_ELEMENT_NAME = "metadata";
    public static final String TAGS_ELEMENT_NAME = "tags";
    public static final String TAG_ELEMENT_NAME = "tag";
    public static final String PRE70NAME_ELEMENT_NAME = "pre70Name";
    public static final String BLUEPRINT_ELEMENT_NAME = "blueprint";
    public static final String ATTRIBUTES = "attributes";
    public static final String ATTRIBUTE = "attribute";
    public static final String ATTRIBUTE_ID = "id";

    /**
     * Object XML that replaceObjectXml put in place of the archive's copy for the root package;
     * getObjectXml checks it before parsing the entry.
     */
    private Map<ID<?>, Element> transformedElements;
    /**
     * The same overlay for toolkits, keyed first by toolkit snapshot and then by object, so two
     * toolkits can each replace an object with the same ID.
     */
    private Map<ID<Snapshot>, Map<ID<?>, Element>> toolkitTransformedElements;
    /**
     * Null until replaceDescriptor is called on a root-level reader; after that, getDescriptor
     * returns it instead of parsing package.xml.
     */
    private PackageDescriptor transformedDescriptor;
    private Map<ID<Snapshot>, PackageDescriptor> toolkitTransformedDescriptors;
    /**
     * Tags queued by generateNewTag, keyed by the package's snapshot id string and then by object
     * ID. getMetadata merges them into the tags it reads, so the string key has to equal the
     * descriptor's target snapshot id.
     */
    private Map<String, Map<ID<?>, List<String>>> addedTags;

    /**
     * The package archive itself. Readers open it, and writers create or overwrite it.
     */
    private File file;


    /**
     * Creates a new instance for the specified package file.
     */
    public ExportImportPackage(File file) {
        // The overlays start empty and live on this instance rather than on a reader, so a
        // replacement made through one reader is still seen by readers created later from the same
        // package.
        this.transformedElements = (Map<ID<?>, Element>)CollectionsFactory.newHashMap();
        this.toolkitTransformedElements = (Map<ID<Snapshot>, Map<ID<?>, Element>>)CollectionsFactory.newHashMap();
        this.toolkitTransformedDescriptors = (Map<ID<Snapshot>, PackageDescriptor>)CollectionsFactory.newHashMap();
        this.addedTags = (Map<String, Map<ID<?>, List<String>>>)CollectionsFactory.newHashMap();
        this.file = file;
    }

    public File getFile() {
        return this.file;
    }

    /**
     * Creates an instance of {@link ExportImportPackageReader} for reading this package.  The
     * caller must call {@link ExportImportPackageReader#close()}.
     */
    public ExportImportPackageReader createReader() throws TWXException {
        return new ExportImportPackage.ReaderImpl(getFile());
    }

    /**
     * Creates an instance of {@link ExportImportPackageWriter} for writing this package.  The
     * caller must call {@link ExportImportPackageWriter#close()}.
     */
    public ExportImportPackageWriter createWriter() throws TWXException {
        return new ExportImportPackage.WriterImpl(getFile());
    }

    /**
     * Creates an instance of {@link ExportImportPackageWriter} for writing this package, copying
     * the entries of the specified jar except those named in elementsToExclude.  The caller must
     * call {@link ExportImportPackageWriter#close()}.
     */
    public ExportImportPackageWriter createMergeWriter(File jar, String[] elementsToExclude) throws TWXException {
        // The given jar is only the source that gets copied; the merged result is written to this
        // package's own file.
        return new ExportImportPackage.MergeWriterImpl(jar, getFile(),elementsToExclude);
    }




    /**
     * Closes the specified {@link Closeable}, or does nothing if the object is null,
     * without generating any exceptions.
     *
     * @param c The object to close.  It is OK for this to be null.
     */
    public void safeClose(Closeable c) {
        // A failing close is ignored, so a call from a finally block can never hide the exception
        // that is already on its way out.
        try {
            if (c != null) {
                c.close();
            }
        } catch (IOException e) {
        }
    }


    //----------------------------------------------------------------
    // INNER CLASS THAT READS A ZIP FILE STRUCTURED LIKE A TWX or ZIP
    //----------------------------------------------------------------

    class ReaderImpl implements ExportImportPackageReader {


        /**
         * Opened once in the constructor and released by close(); every entry lookup and every
         * stream goes through this handle.
         */
        private JarFile jarFile;
        private SAXBuilder documentBuilder;
        /**
         * Filled lazily by getToolkitReader, so each nested toolkit zip is extracted to a
         * temporary file at most once per reader.
         */
        private Map<ID<Snapshot>, ExportImportPackageReader> toolkitReaders;

        public ReaderImpl(File file) throws TWXException {
            this.toolkitReaders = (Map<ID<Snapshot>, ExportImportPackageReader>)CollectionsFactory.newHashMap();
            try {
                // JarFile fails here when the path is missing or is not a zip archive, and the
                // catches below turn that into a TWXException.
                this.jarFile = new JarFile(file);
                this.documentBuilder = new SAXBuilder();
                this.documentBuilder.setValidation(false);
                // Package content is external input; do not resolve external entities
                this.documentBuilder.setFeature("http://xml.org/sax/features/external-general-entities", false);
                this.documentBuilder.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
            } catch (SecurityException e) {
                // A SecurityException is reported as a permission problem; any other failure, such
                // as a file that is not a zip archive, is reported as an invalid package.
                throw new TWXException(NLS.bind(BPMIntegrationMessages.TWXError_PermissionDenied, file.toString()), e);
            } catch (Exception e) {
                throw TWXException.asTWXException(NLS.bind(BPMIntegrationMessages.TWXError_InvalidTWX, file.toString()), e);
            }
        }

        /**
         * Only the root archive is closed here, and an IOException is logged instead of thrown, so
         * close can be called from cleanup code without further handling.
         */
        public void close() {
            try {
                if (jarFile != null) {
                    jarFile.close();
                }

            } catch (IOException e) {
                BPMIntegrationPlugin.logError(BPMIntegrationMessages.TWXError_Closing, e);
            }
        }

        /**
         * An overlay descriptor set by replaceDescriptor takes priority; otherwise package.xml is
         * parsed again on every call, since nothing is cached.
         */
        public PackageDescriptor getDescriptor() throws TWXException {
            if (transformedDescriptor != null) {
                return transformedDescriptor;
            }
            return getDescriptorFromFile();
        }

        /**
         * Any failure while locating or parsing the descriptor entry ends up as one TWXException
         * with the package.xml read message.
         */
        protected PackageDescriptor getDescriptorFromFile() throws TWXException {
            try {
                JarEntry jarEntry = jarFile.getJarEntry(DESCRIPTOR_NAME);
                InputStream in = jarFile.getInputStream(jarEntry);
                try {
                    PackageDocument document = PackageDocument.Factory.parse(in);
                    return document.getPackage();
                } finally {
                    safeClose(in);
                }
            } catch (Exception e) {
                throw TWXException.asTWXException(BPMIntegrationMessages.TWXError_ReadingPackageXML, e);
            }
        }

        /**
         * The new descriptor is stored on the outer instance, so every root-level reader of this
         * package returns it from then on; the archive is not changed.
         */
        public void replaceDescriptor(PackageDescriptor d) {
            transformedDescriptor = d;
        }


        /**
         * Returns what JarFile reads from META-INF/MANIFEST.MF, which is null when the archive has
         * none.
         */
        public Manifest getManifest() throws TWXException {
            try {
                return jarFile.getManifest();
            } catch (Exception e) {
                throw TWXException.asTWXException(e);
            }
        }





        /**
         * Builds a map from object ID to encoded metadata strings, stored under the keys tags,
         * blueprint, pre70Name, assetTypes, relationTypes and tagGroups. Each group from
         * metadata.xml is encoded by MetadataUtils, and the tags queued for this package are then
         * merged in. A missing metadata.xml only skips the first part.
         */
        public Map<ID<?>, Map<String, String>> getMetadata() throws TWXException {
            Map<ID<?>, Map<String, String>> result = (Map<ID<?>, Map<String, String>>)CollectionsFactory.newHashMap();
            try {
                JarEntry jarEntry = jarFile.getJarEntry(METADATA_NAME);
                if (jarEntry != null) {
                    // The document root, which in this format is a metadata element holding one
                    // object element per item.
                    Element elDocument = getRootElement(jarEntry);
                    List<Element> elObjects = getChildren(elDocument, METADATAOBJECT_ELEMENT_NAME);
                    Iterator<Element> objectsIterator = elObjects.iterator();
                    while (objectsIterator.hasNext() ) {
                        Element elObject = objectsIterator.next();
                        // The id attribute carries the external form of the ID, which is the form
                        // createMetadataDocument writes.
                        ID<?> itemId = ID.fromExternalString(elObject.getAttributeValue(ATTRIBUTE_ID));

                        Map<String, String> metadataMap = (Map<String, String>)CollectionsFactory.newHashMap();

                        Element elTags = elObject.getChild(TAGS_ELEMENT_NAME);
                        if (elTags != null) {
                            // A group is recorded only when it has at least one child, so an empty
                            // tags element produces no tags key at all instead of an empty encoded
                            // value.
                            if (elTags.getChildren(TAG_ELEMENT_NAME).size() > 0) {
                                metadataMap.put("tags", MetadataUtils.encodeTags(elTags));
                            }
                        }
                        Element elAttributes = elObject.getChild(ATTRIBUTES);
                        if (elAttributes != null) {
                            if (elAttributes.getChildren(ATTRIBUTE).size() > 0) {
                                // The attributes element is stored under the key blueprint, and
                                // createMetadataDocument turns that key back into attributes XML.
                                metadataMap.put("blueprint", MetadataUtils.encodeAttributes(elAttributes));
                            }
                        }
                        Element elPre70Name = elObject.getChild(PRE70NAME_ELEMENT_NAME);
                        if (elPre70Name != null) {
                            // Unlike the other groups, pre70Name is stored whenever the element
                            // exists, even if its text is empty.
                            metadataMap.put("pre70Name", elPre70Name.getText());
                        }

                        Element elAssetTypes = elObject.getChild("assetTypes");
                        if (elAssetTypes != null) {
                            if (elAssetTypes.getChildren("assetType").size() > 0) {
                                metadataMap.put("assetTypes", MetadataUtils.encodeLinks(elAssetTypes));
                            }
                        }
                        Element elRelationTypes = elObject.getChild("relationTypes");
                        if (elRelationTypes != null) {
                            if (elRelationTypes.getChildren("relationType").size() > 0) {
                                metadataMap.put("relationTypes", MetadataUtils.encodeRelationship(elRelationTypes));
                            }
                        }
                        
                        Element elTagGroups = elObject.getChild("tagGroups");
                        if (elTagGroups != null) {
                            if (elTagGroups.getChildren("tagGroup").size() > 0) {
                                metadataMap.put("tagGroups", MetadataUtils.encodeTagGroups(elTagGroups));
                            }
                        }
                        // If metadata.xml lists the same id twice, the later object element
                        // replaces the earlier map.
                        result.put(itemId, metadataMap);


                    }
                }
                // The package key comes from the descriptor, including a replaced one. For
                // example, with snapshot id S and generateNewTag(X, "t", S) called earlier, object
                // X gets "t" added to its tags here.
                String packageId = getDescriptor().getTarget().getSnapshot().getId();
                Map<ID<?>, List<String>> tagMap = (Map<ID<?>, List<String>>)ExportImportPackage.this.addedTags.get(packageId);
                if (tagMap != null && !tagMap.keySet().isEmpty()) {
                    Iterator<ID<?>> packageAddedTagsIterator = tagMap.keySet().iterator();
                    while (packageAddedTagsIterator.hasNext()) {
                        ID<?> objectId = packageAddedTagsIterator.next();
                        Map<String, String> metadataMap = (Map<String, String>)result.get(objectId);
                        // An object that has queued tags but no metadata entry gets a new map, so
                        // it appears in the result with only a tags key.
                        if (metadataMap == null) {
                            metadataMap = (Map<String, String>)CollectionsFactory.newHashMap();
                            result.put(objectId, metadataMap);
                        }
                        String encodedTags = (String)metadataMap.get("tags");
                        if (encodedTags == null) {
                            encodedTags = MetadataUtils.encodeTags(getNewTags(objectId, tagMap));
                            metadataMap.put("tags", encodedTags);
                        } else {
                            // Existing tags are decoded, the queued ones appended and the list
                            // re-encoded. No de-duplication happens, so a tag that is already
                            // present and also queued appears twice.
                            List<String> tagList = MetadataUtils.decodeTags(encodedTags);
                            tagList.addAll(getNewTags(objectId, tagMap));
                            encodedTags = MetadataUtils.encodeTags(tagList);
                            metadataMap.put("tags", encodedTags);
                        }
                    }
                }
                return result;

            } catch (Exception e) {
                throw TWXException.asTWXException(e);
            }
        }
        
        /**
         * Performs the same two steps as getMetadata, but reads only tags and pre70Name from each
         * object and ignores the attributes, asset type, relation type and tag group elements.
         */
        public Map<ID<?>, Map<String, String>> getMetadata_back() throws TWXException {
            Map<ID<?>, Map<String, String>> result = (Map<ID<?>, Map<String, String>>)CollectionsFactory.newHashMap();
            try {
                JarEntry jarEntry = this.jarFile.getJarEntry(ExportImportPackage.METADATA_NAME);
                if (jarEntry != null) {
                    Element elDocument = getRootElement(jarEntry);
                    List<Element> elObjects = getChildren(elDocument, ExportImportPackage.METADATAOBJECT_ELEMENT_NAME);
                    Iterator<Element> objectsIterator = elObjects.iterator();
                    while (objectsIterator.hasNext()) {
                        Element elObject = (Element)objectsIterator.next();
                        ID<?> itemId = ID.fromExternalString(elObject.getAttributeValue(ExportImportPackage.ATTRIBUTE_ID));
                        
                        Map<String, String> metadataMap = (Map<String, String>)CollectionsFactory.newHashMap();
                        Element elTags = elObject.getChild(ExportImportPackage.TAGS_ELEMENT_NAME);
                        if (elTags != null) {
                            if (elTags.getChildren(ExportImportPackage.TAG_ELEMENT_NAME).size() > 0) {
                                metadataMap.put("tags", MetadataUtils.encodeTags(elTags));
                            }
                        }
                        Element elPre70Name = elObject.getChild(ExportImportPackage.PRE70NAME_ELEMENT_NAME);
                        if (elPre70Name != null) {
                            metadataMap.put("pre70Name", elPre70Name.getText());
                        }
                        
                        result.put(itemId, metadataMap);
                    }
                }
                String packageId = getDescriptor().getTarget().getSnapshot().getId();
                Map<ID<?>, List<String>> tagMap = (Map<ID<?>, List<String>>)ExportImportPackage.this.addedTags.get(packageId);
                if (tagMap != null && !tagMap.keySet().isEmpty()) {
                    Iterator<ID<?>> packageAddedTagsIterator = tagMap.keySet().iterator();
                    while (packageAddedTagsIterator.hasNext()) {
                        ID<?> objectId = (ID)packageAddedTagsIterator.next();
                        Map<String, String> metadataMap = (Map<String, String>)result.get(objectId);
                        if (metadataMap == null) {
                            metadataMap = (Map<String, String>)CollectionsFactory.newHashMap();
                            result.put(objectId, metadataMap);
                        }
                        String encodedTags = (String)metadataMap.get("tags");
                        if (encodedTags == null) {
                            encodedTags = MetadataUtils.encodeTags(getNewTags(objectId, tagMap));
                            metadataMap.put("tags", encodedTags);
                        } else {
                            List<String> tagList = MetadataUtils.decodeTags(encodedTags);
                            tagList.addAll(getNewTags(objectId, tagMap));
                            encodedTags = MetadataUtils.encodeTags(tagList);
                            metadataMap.put("tags", encodedTags);
                        }
                    }
                }
                return result;
            } catch (Exception e) {
                throw TWXException.asTWXException(e);
            }
        }

        /**
         * Returns an empty list for an object with no queued tags, so callers can encode or append
         * it without a null check.
         */
        private List<String> getNewTags(ID<?> objectId, Map<ID<?>, List<String>> allNewTags) {
            List<String> result = (List<String>)allNewTags.get(objectId);
            return result != null ? result : Collections.emptyList();
        }

        /**
         * Creates the per-package map and the per-object list on first use and then appends.
         * Calling it twice with the same tag queues that tag twice, and nothing is written until
         * getMetadata merges it.
         */
        public void generateNewTag(ID<?> id, String tag, String packageId) {
            Map<ID<?>, List<String>> tagMap = (Map<ID<?>, List<String>>)addedTags.get(packageId);
            if (tagMap == null) {
                tagMap = (Map<ID<?>, List<String>>)CollectionsFactory.newHashMap();
                addedTags.put(packageId, tagMap);
            }
            List<String> tagList = (List<String>)tagMap.get(id);
            if (tagList == null) {
                tagList = (List<String>)CollectionsFactory.newArrayList();
                tagMap.put(id, tagList);
            }
            tagList.add(tag);
        }

        private List<Element> getChildren(Element elDocument, String elementName) {
            return elDocument.getChildren(elementName);
        }


        /**
         * The stream reads from this reader's open JarFile, so the caller has to consume and close
         * it before calling close() on the reader.
         */
        public InputStream getObjectFileInputStream(ID<?> objectId, String fileName) throws TWXException {
            try {
                String path = FILES_DIR + ID.toExternalString(objectId) + FORWARD_SLASH + fileName;
                JarEntry jarEntry = jarFile.getJarEntry(path);
                if (jarEntry == null) {
                    throw new TWXException(NLS.bind(BPMIntegrationMessages.TWXError_MissingEntryPath, path));
                }
                return jarFile.getInputStream(jarEntry);

            } catch (Exception e) {
                throw TWXException.asTWXException(e);
            }
        }

        /**
         * A missing entry causes a NullPointerException, which is wrapped as a TWXException; a
         * present entry whose size the zip does not record returns -1.
         */
        public long getObjectFileSize(ID<?> objectId, String fileName) throws TWXException {
            try {
                String path = FILES_DIR + ID.toExternalString(objectId) + FORWARD_SLASH + fileName;
                JarEntry jarEntry = jarFile.getJarEntry(path);
                return jarEntry.getSize();

            } catch (Exception e) {
                throw TWXException.asTWXException(e);
            }
        }


        /**
         * A replaced element is returned as the same instance that was stored, not a copy, so
         * changing it changes the overlay.
         */
        public Element getObjectXml(ID<?> objectId) throws TWXException {
            Element e = (Element)transformedElements.get(objectId);
            if (e != null) {
                return e;
            }

            return getObjectXmlFromFile(objectId);
        }

        /**
         * Checks the same overlay map with the string key, and the string is then used unchanged
         * as the entry name stem, without the ID.toExternalString conversion.
         */
        public Element getObjectXml(String id) throws TWXException {
            Element e = (Element)transformedElements.get(id);
            if (e != null) {
                return e;
            }

            return getObjectXmlFromFile(id);
        }


        protected Element getObjectXmlFromFile(ID<?> objectId) throws TWXException {
            try {
                // For example, an object whose external string is E resolves to the entry
                // objects/E.xml.
                String path = OBJECTS_DIR + ID.toExternalString(objectId) + DOT_XML;
                JarEntry jarEntry = jarFile.getJarEntry(path);
                if (jarEntry == null) {
                    throw new TWXException(NLS.bind(BPMIntegrationMessages.TWXError_MissingObject, path));
                }
                return getElement(jarEntry);

            } catch (Exception e) {
                throw TWXException.asTWXException(e);
            }
        }

        protected Element getObjectXmlFromFile(String id) throws TWXException {
            try {
                String path = OBJECTS_DIR + id + DOT_XML;
                JarEntry jarEntry = jarFile.getJarEntry(path);
                if (jarEntry == null) {
                    throw new TWXException(NLS.bind(BPMIntegrationMessages.TWXError_MissingObject, path));
                }
                return getElement(jarEntry);

            } catch (Exception e) {
                throw TWXException.asTWXException(e);
            }
        }

        /**
         * Only changes what getObjectXml returns afterwards; the archive is not rewritten, so a
         * writer has to be given the element explicitly.
         */
        public void replaceObjectXml(ID<?> objectId, Element e) {
            transformedElements.put(objectId, e);
        }




        /**
         * Returns the cached reader for this toolkit if there is one. Otherwise it copies
         * toolkits/<id>.zip out of the archive into a temporary file, because JarFile needs a real
         * file and cannot open a nested entry.
         */
        public ExportImportPackageReader getToolkitReader(ID<Snapshot> toolkitRef) throws TWXException {
            if (toolkitReaders.get(toolkitRef) != null) {
                return toolkitReaders.get(toolkitRef);
            } else {
                try {
                    ZipEntry zipTK = jarFile.getEntry(TOOLKITS_DIR + ID.toExternalString(toolkitRef) + DOT_ZIP);
                    if (zipTK == null) {
                        throw new TWXException(NLS.bind(BPMIntegrationMessages.TWXError_MissingEntry, TOOLKITS_DIR + ID.toExternalString(toolkitRef) + DOT_ZIP));
                    }

                    // The entry is copied in 8 KB chunks until read reports the end of the stream.
                    byte[] buffer = new byte[8192];
                    InputStream zis = jarFile.getInputStream(zipTK);
                    try {
                        File tempToolkitFile = File.createTempFile(ID.toExternalString(toolkitRef), DOT_ZIP);
                        BufferedOutputStream output = new BufferedOutputStream(new FileOutputStream(tempToolkitFile));
                        try {
                            int count;
                            while ((count = zis.read(buffer)) != -1) {
                                output.write(buffer, 0, count);
                            }

                        } finally {
                            // The temporary file is closed before the toolkit reader opens it, so
                            // every byte has been flushed when JarFile reads the zip directory.
                            output.close();
                        }
                        // The new reader shares this package's overlays, keyed by toolkitRef, and
                        // is cached only after a successful extraction.
                        ExportImportPackageReader tkReader = new ExportImportPackage.ToolkitReaderImpl(toolkitRef, tempToolkitFile);
                        toolkitReaders.put(toolkitRef, tkReader);
                        return tkReader;
                    } finally {
                        zis.close();
                    }
                } catch (Exception e) {
                    throw TWXException.asTWXException(e);
                }
            }
        }

        /**
         * Collects a reader for every toolkit the package depends on, directly or through other
         * toolkits. It walks dependencies breadth first from this reader and leaves out the root
         * package itself. Only root-level readers support this call.
         */
        public List<ExportImportPackageReader> getAllToolkitReaders() throws TWXException {
            // The root's own snapshot ID is used to keep the root descriptor out of the collected
            // set.
            ID<Snapshot> packageID = POType.Snapshot.cast(ID.fromExternalString(getDescriptor().getTarget().getSnapshot().getId()));

            Map<ID<Snapshot>, PackageDescriptor> allDescriptors = (Map<ID<Snapshot>, PackageDescriptor>)CollectionsFactory.newHashMap();

            // Do a breadth-first traversal of the toolkit dependency tree
            LinkedList<ExportImportPackageReader> readersToTraverse = CollectionsFactory.newLinkedList();
            readersToTraverse.add(this);
            while (readersToTraverse.size() != 0) {
                // Taking from the head while appending at the tail gives breadth-first order.
                ExportImportPackageReader readerToTraverse = (ExportImportPackageReader)readersToTraverse.remove(0);
                PackageDescriptor traversedDescriptor = readerToTraverse.getDescriptor();
                ID<Snapshot> traversedTKRef = POType.Snapshot.cast(ID.fromExternalString(traversedDescriptor.getTarget().getSnapshot().getId()));
                // Keying by snapshot ID means that a toolkit reached along several paths is stored
                // once, and its descriptor is simply put again.
                if (!traversedTKRef.equals(packageID)) {
                    allDescriptors.put(traversedTKRef, traversedDescriptor);
                }


                ArrayOfPackageDependency dependencies = traversedDescriptor.getDependencies();
                if (dependencies != null && dependencies.sizeOfDependencyArray() > 0) {
                    Iterator<PackageDependency> dependencyIterator = dependencies.getDependencyList().iterator();
                    while (dependencyIterator.hasNext() ) {
                        PackageDependency dependency = (PackageDependency)dependencyIterator.next();
                        ID<Snapshot> traversedTkRef = POType.Snapshot.cast(ID.fromExternalString(dependency.getSnapshot().getId()));
                        // Dependencies of a toolkit are looked up among the root archive's
                        // toolkits/ entries, not inside the toolkit's own zip. The cache makes a
                        // toolkit reached twice reuse one reader, although it is still queued and
                        // traversed again.
                        ExportImportPackageReader traversedTkReader = getToolkitReader(traversedTkRef);
                        readersToTraverse.add(traversedTkReader);
                    }
                }
            }

            // Find the order in which to add the toolkits
            LinkedHashSet<ID<Snapshot>> readyTKRefs = new LinkedHashSet<ID<Snapshot>>();
            // Each pass takes the first key the map yields and moves it into readyTKRefs. Both
            // branches do this, whether or not the toolkit has dependencies, so the loop makes one
            // pass per distinct toolkit and the order is the map's key order.
            while (allDescriptors.size() > 0 ) {
                Iterator<ID<Snapshot>> debugIt = allDescriptors.keySet().iterator();
                if (debugIt.hasNext()) {
                    ID<Snapshot> tkRef = (ID<Snapshot>)debugIt.next();
                    PackageDescriptor descriptor = (PackageDescriptor)allDescriptors.get(tkRef);
                    ArrayOfPackageDependency dependencies = descriptor.getDependencies();

                    if (dependencies == null || dependencies.sizeOfDependencyArray() == 0) {
                        readyTKRefs.add(tkRef);
                        debugIt.remove();
                    } else {
                        readyTKRefs.add(tkRef);
                        debugIt.remove();
                    }
                }
            }

            // Every reference was already extracted during the traversal, so these lookups are
            // served from the cache.
            LinkedList<ExportImportPackageReader> results = CollectionsFactory.newLinkedList();
            Iterator<ID<Snapshot>> orderIterator = readyTKRefs.iterator();
            while (orderIterator.hasNext()) {
                ID<Snapshot> ref = (ID<Snapshot>)orderIterator.next();
                ExportImportPackageReader reader = getToolkitReader(ref);
                results.add(reader);
            }
            return results;
        }


        /**
         * Returns the object element wrapped by the teamworks root. A root with no children causes
         * an IndexOutOfBoundsException, which callers wrap as a TWXException.
         */
        private Element getElement(JarEntry jarEntry) throws IOException, JDOMException {
            return (Element)getRootElement(jarEntry).getChildren().get(0);
        }

        /**
         * Parses with the builder configured in the constructor and always closes the entry
         * stream, even when parsing fails.
         */
        private Element getRootElement(JarEntry jarEntry) throws IOException, JDOMException {
            InputStream in = jarFile.getInputStream(jarEntry);
            try {
                Document d = documentBuilder.build(in);
                return d.getRootElement();
            } finally {
                safeClose(in);
            }
        }
    }

    //----------------------------------------------------------
    // INNER CLASS THAT READS A TOOLKIT FROM WITHIN A TWX or ZIP
    //----------------------------------------------------------

    class ToolkitReaderImpl extends ExportImportPackage.ReaderImpl {
        /**
         * The key this reader uses in the toolkit overlay maps on the outer instance.
         */
        private ID<Snapshot> tkRef;

        /**
         * The file is the temporary copy that getToolkitReader extracted, and it is opened as an
         * archive like any root package.
         */
        public ToolkitReaderImpl(ID<Snapshot> tkRef, File file) throws TWXException {
            super(file);
            this.tkRef = tkRef;
        }


        /**
         * Checks only the overlay for this toolkit, so a replacement made for the root package or
         * for another toolkit with the same object ID is not returned here.
         */
        public Element getObjectXml(ID<?> objectId) throws TWXException {
            Map<ID<?>, Element> tkElements = toolkitTransformedElements.get(this.tkRef);
            Element e = null;
            if (tkElements != null) {
                e = (Element)tkElements.get(objectId);
                if (e != null) {
                    return e;
                }
            }
            return getObjectXmlFromFile(objectId);

        }

        /**
         * Creates this toolkit's overlay map on first use; later replacements for the same object
         * ID overwrite earlier ones.
         */
        public void replaceObjectXml(ID<?> objectId, Element e) {
            Map<ID<?>, Element> tkElements = toolkitTransformedElements.get(this.tkRef);
            if (tkElements == null) {
                tkElements = (Map<ID<?>, Element>)CollectionsFactory.newHashMap();
                toolkitTransformedElements.put(this.tkRef, tkElements);
            }
            tkElements.put(objectId, e);
        }

        /**
         * Dependency traversal runs only from the root reader, which resolves every toolkit from
         * its own toolkits/ entries.
         */
        public List<ExportImportPackageReader> getAllToolkitReaders() throws TWXException {
            throw new IllegalStateException("Cannot get toolkit ExportImportPackageReaders from a ToolkitReaderImpl");
        }

        /**
         * The same overlay-then-file lookup as the root reader, but using this toolkit's slot in
         * the descriptor overlay.
         */
        public PackageDescriptor getDescriptor() throws TWXException {
            PackageDescriptor d = (PackageDescriptor)toolkitTransformedDescriptors.get(this.tkRef);
            if (d != null) {
                return d;
            }
            return getDescriptorFromFile();
        }

        /**
         * Stored under this toolkit's key, so getAllToolkitReaders on the root reader sees the
         * replaced dependencies when it traverses this toolkit.
         */
        public void replaceDescriptor(PackageDescriptor d) {
            toolkitTransformedDescriptors.put(this.tkRef, d);
        }
    }


    //----------------------------------------------------------------------
    // INNER CLASS THAT CREATES A ZIP FILE STRUCTURED LIKE A TWX or ZIP
    //----------------------------------------------------------------------

    class WriterImpl implements ExportImportPackageWriter {
        /**
         * Where every entry goes: the package file for a root writer, or a stream layered on the
         * parent's current entry for a toolkit writer.
         */
        protected JarOutputStream jarOutputStream;
        /**
         * Shared by every XML entry this writer produces, so all documents get the same
         * formatting.
         */
        protected XMLOutputter xmlOutputter;

        /**
         * Null for a root-level writer; for a toolkit writer it is the parent's stream, and
         * close() uses it to end the parent's toolkit entry.
         */
        private JarOutputStream rootOutputStream;
        /**
         * Toolkit writers created by getToolkitWriter, tracked so that close() on the root can
         * close their streams.
         */
        private List<ExportImportPackage.WriterImpl> toolkitWriters;

        protected WriterImpl() {
            this.toolkitWriters = (List<ExportImportPackage.WriterImpl>)CollectionsFactory.newArrayList();
            Format pretty = Format.getPrettyFormat().setIndent("    ").setTextMode(Format.TextMode.PRESERVE);
            this.xmlOutputter = new XMLOutputter(pretty);
        }

        /**
         * JarOutputStream writes this manifest, which holds only Manifest-Version 1.0, as the
         * archive's first entry.
         */
        public WriterImpl(File file) throws TWXException {
            this();

            try {
                Manifest manifest = new Manifest();
                manifest.getMainAttributes().put(Attributes.Name.MANIFEST_VERSION, "1.0");
                jarOutputStream = new JarOutputStream(new FileOutputStream(file), manifest);
            } catch (Exception e) {
                throw TWXException.asTWXException(e);
            }
        }

        /**
         * Wrapping the parent stream makes the toolkit's whole zip become the bytes of the
         * parent's currently open toolkits/<id>.zip entry.
         */
        public WriterImpl(JarOutputStream rootOutputStream) throws TWXException {
            this();
            try {
                this.rootOutputStream = rootOutputStream;
                jarOutputStream = new JarOutputStream(rootOutputStream);

            } catch(Exception e) {
                throw TWXException.asTWXException(e);
            }
        }


        /**
         * Closes any open entry and flushes, logging failures. A root writer then closes its
         * toolkit writers' streams and its own stream; a toolkit writer only finishes its zip and
         * ends the parent entry.
         */
        public void close() {
            try {
                jarOutputStream.closeEntry();
                jarOutputStream.flush();
            } catch (IOException e) {
                BPMIntegrationPlugin.logError(BPMIntegrationMessages.TWXError_Closing, e);
            }
            if (rootOutputStream == null) {
                for (ExportImportPackage.WriterImpl tkWriter : toolkitWriters) {
                    safeClose(tkWriter.getOutputStream());
                }
                safeClose(jarOutputStream);
            } else {
                try {
                    // finish() writes the nested zip's central directory without closing the
                    // parent stream, and closeEntry then ends toolkits/<id>.zip so the parent can
                    // keep writing.
                    jarOutputStream.finish();
                    rootOutputStream.closeEntry();

                } catch (IOException e) {
                    BPMIntegrationPlugin.logError(BPMIntegrationMessages.TWXError_Closing, e);
                }
            }
        }

        private JarOutputStream getOutputStream() {
            return this.jarOutputStream;
        }

        /**
         * The file's bytes are copied under files/<external id>/<fileName>, which is the same path
         * the reader's getObjectFileInputStream looks up.
         */
        public void addExternalFile(File file, ID<?> objectId, String fileName) throws TWXException {
            try {
                JarEntry jarEntry = new JarEntry(FILES_DIR + ID.toExternalString(objectId) + FORWARD_SLASH + fileName);
                jarOutputStream.putNextEntry(jarEntry);
                FileInputStream fin = new FileInputStream(file);
                try {
                    UtilityAllCore.copyStream(fin, jarOutputStream);
                } finally {
                    fin.close();
                }
                jarOutputStream.closeEntry();

            } catch (Exception e) {
                throw TWXException.asTWXException(e);
            }
        }

        /**
         * Opens the toolkits/<id>.zip entry and returns a child writer that fills it. The child
         * has to be closed before the root writes any other entry, because putNextEntry on the
         * root would end the toolkit entry part way through.
         */
        public ExportImportPackageWriter getToolkitWriter(ID<Snapshot> tkRef) throws TWXException {
            if (rootOutputStream != null) {
                throw new IllegalStateException("Attempting to add a toolkit to a toolkit package.  Toolkits can only be added to root-level export packages.");
            }

            try {
                JarEntry jarEntry = new JarEntry(TOOLKITS_DIR + ID.toExternalString(tkRef) + DOT_ZIP);
                jarOutputStream.putNextEntry(jarEntry);
                ExportImportPackage.WriterImpl tkWriter = new ExportImportPackage.WriterImpl(jarOutputStream);
                toolkitWriters.add(tkWriter);
                return tkWriter;
            } catch (IOException e) {
                throw TWXException.asTWXException(e);
            }
        }


        /**
         * Serializes the descriptor with XMLBeans under META-INF/package.xml, the same entry that
         * getDescriptorFromFile parses.
         */
        public void setDescriptor(PackageDescriptor descriptor) throws TWXException {
            try {
                JarEntry jarEntry = new JarEntry(DESCRIPTOR_NAME);
                PackageDocument pd = PackageDocument.Factory.newInstance();
                pd.setPackage(descriptor);
                jarOutputStream.putNextEntry(jarEntry);
                // Asks XMLBeans to use the prefix p for the package schema namespace instead of a
                // generated prefix.
                Map<String, String> suggestedPrefixes = CollectionsFactory.buildMap((Collection) Arrays.asList(new Pair[] {Pair.create("http://lombardisoftware.com/schema/teamworks/7.0.0/package.xsd", "p")}));
                pd.save(jarOutputStream, new XmlOptions().setSavePrettyPrint().setSavePrettyPrintIndent(4).setSaveSuggestedPrefixes(suggestedPrefixes));
                jarOutputStream.closeEntry();
            } catch (Exception e) {
                throw TWXException.asTWXException(e);
            }
        }

        /**
         * Writes the given manifest as an ordinary entry named META-INF/MANIFEST.MF.
         */
        public void setManifest(Manifest m) throws TWXException {
            try {
                JarEntry jarEntry = new JarEntry("META-INF/MANIFEST.MF");
                jarOutputStream.putNextEntry(jarEntry);
                m.write(jarOutputStream);
                jarOutputStream.closeEntry();
            } catch(Exception e) {
                throw TWXException.asTWXException(e);
            }
        }

        /**
         * Takes the same map shape that getMetadata returns and writes it as
         * META-INF/metadata.xml.
         */
        public void setMetadata(Map<ID<?>, Map<String, String>> metadata) throws TWXException {
            try {
                setDocument(METADATA_NAME, createMetadataDocument(metadata));
            } catch (Exception e) {
                throw TWXException.asTWXException(e);
            }
        }

        /**
         * Reverses getMetadata: each encoded value under a known key is turned back into XML by
         * MetadataUtils, in the order tags, tagGroups, assetTypes, relationTypes, attributes (from
         * blueprint) and then pre70Name. Keys it does not recognise are dropped.
         */
        private Document createMetadataDocument(Map<ID<?>, Map<String, String>> metadata) throws TWXException {
            Element root = new Element(METADATA_ELEMENT_NAME);
            Iterator<Entry<ID<?>, Map<String, String>>> iterator = metadata.entrySet().iterator();
            while (iterator.hasNext()) {
                Entry<ID<?>, Map<String, String>> entry = (Entry<ID<?>, Map<String, String>>)iterator.next();

                Element elObject = new Element(METADATAOBJECT_ELEMENT_NAME);
                elObject.setAttribute(ATTRIBUTE_ID, ID.toExternalString((ID)entry.getKey()));
                if (((Map)entry.getValue()).containsKey("tags")) {
                    // The element is added as a clone, so the copy placed in this document has no
                    // parent of its own.
                    elObject.addContent((Element)MetadataUtils.tagsToXML((String)((Map)entry.getValue()).get("tags")).clone());
                }
                if (((Map)entry.getValue()).containsKey("tagGroups")) {
                    elObject.addContent((Element)MetadataUtils.tagGroupsToXML((String)((Map)entry.getValue()).get("tagGroups")).clone());
                }
                
                if (((Map)entry.getValue()).containsKey("assetTypes")) {
                    elObject.addContent((Element)MetadataUtils.linksToXML((String)((Map)entry.getValue()).get("assetTypes")).clone());
                }
                if (((Map)entry.getValue()).containsKey("relationTypes")) {
                    elObject.addContent((Element)MetadataUtils.relationshipToXML((String)((Map)entry.getValue()).get("relationTypes")).clone());
                }
                
                if (((Map)entry.getValue()).containsKey("blueprint")) {
                    elObject.addContent((Element)MetadataUtils.attributesToXML((String)((Map)entry.getValue()).get("blueprint")).clone());
                }
                String pre70Name = (String)((Map)entry.getValue()).get("pre70Name");
                if (pre70Name != null) {
                    Element elPre70Name = new Element(PRE70NAME_ELEMENT_NAME);
                    elPre70Name.addContent(pre70Name);
                    elObject.addContent(elPre70Name);
                }


                // An object whose map had none of the recognised keys produces an empty element,
                // which is left out of the document.
                if ((elObject.getContent() != null) && !elObject.getContent().isEmpty()) {
                    root.addContent(elObject);
                }
            }
            return new Document(root);
        }



        public void setObjectXml(ID<?> objectId, Element objectXML) throws TWXException {
            try {
                // For example, an object whose external string is E is written to objects/E.xml,
                // which is the path the reader's getObjectXmlFromFile(ID) looks for.
                String entryName = OBJECTS_DIR + ID.toExternalString(objectId) + DOT_XML;
                setDocument(entryName, createDocument(objectXML));
            } catch (Exception e) {
                throw TWXException.asTWXException(e);
            }
        }

        public void setObjectXml(String id, Element objectXML) throws TWXException {
            try {
                // The string is used unchanged as the entry name stem, matching the reader's
                // getObjectXmlFromFile(String).
                String entryName = OBJECTS_DIR + id + DOT_XML;
                setDocument(entryName, createDocument(objectXML));
            } catch (Exception e) {
                throw TWXException.asTWXException(e);
            }
        }


        /**
         * Wrapping the object in a teamworks root is what lets the reader's getElement return it
         * as the root's first child. objectXML must not already have a parent, since JDOM rejects
         * adding it otherwise.
         */
        private Document createDocument(Element elRoot) {
            Document doc = new Document(new Element(ExportImportPackage.OBJECT_ROOT_ELEMENT_NAME));
            doc.getRootElement().addContent(elRoot);
            return doc;
        }

        /**
         * Each document becomes exactly one entry, opened and closed here, so an entry name that
         * was already written in this archive makes putNextEntry fail.
         */
        private void setDocument(String entryName, Document doc) throws IOException, TransformerException {
            jarOutputStream.putNextEntry(new JarEntry(entryName));
            this.xmlOutputter.output(doc, jarOutputStream);
            jarOutputStream.closeEntry();
        }
    }



    /**
     * Builds a new package by copying every entry of an existing jar except the excluded names,
     * and then keeps the stream open so more entries can be added through the inherited writer
     * methods. The copied content must not be written again, or the duplicate entry name makes the
     * write fail.
     */
    public class MergeWriterImpl extends ExportImportPackage.WriterImpl {

        /**
         * Kept open until close(), and used only for the copy done in the constructor.
         */
        private JarInputStream jarInputStream;

        /**
         * Uses the no-argument constructor because the output stream is created here, with the
         * input jar's manifest.
         */
        public MergeWriterImpl(File jarInputFile, File jarOutputFile, String[] elementsToExclude) throws TWXException {
            super();

            int count;
            // A 1 KB buffer for copying entries one at a time.
            byte[] buffer = new byte[1024];
            try {
                this.jarInputStream = new JarInputStream(new FileInputStream(jarInputFile));

                // JarInputStream reads the manifest itself instead of returning it as an entry, so
                // it is passed to the output constructor to carry it over.
                jarOutputStream = new JarOutputStream(new FileOutputStream(jarOutputFile), jarInputStream.getManifest());

                // Copy every entry of the input jar except the excluded names
                JarEntry entry = jarInputStream.getNextJarEntry();
                while (entry != null) {
                    String newEntryName = entry.getName();
                    boolean skipThisEntry = false;
                    // Names are compared exactly and case-sensitively against full entry paths,
                    // such as META-INF/metadata.xml, so a directory prefix does not exclude the
                    // entries beneath it.
                    for (String element : elementsToExclude) {
                        if (element.equals(newEntryName)) {
                            skipThisEntry = true;
                            break;
                        }
                    }

                    if (!skipThisEntry) {
                        jarOutputStream.putNextEntry(new JarEntry(newEntryName));
                        // read returns the bytes of the current entry only, ending at its
                        // boundary, so each loop copies one entry.
                        while ((count = jarInputStream.read(buffer)) > 0) {
                            jarOutputStream.write(buffer, 0, count);
                        }
                    }

                    // Moving to the next entry also skips the unread data of an excluded entry.
                    // The last copied entry stays open until the next putNextEntry or close() ends
                    // it.
                    entry = this.jarInputStream.getNextJarEntry();
                }
            } catch (Exception e) {
                throw TWXException.asTWXException(e);
            }
        }

        /**
         * Finishes and closes the output through the inherited close, then closes the input jar,
         * logging any failure instead of throwing.
         */
        public void close() {
            super.close();
            try {
                this.jarInputStream.close();
            } catch (IOException e) {
                BPMIntegrationPlugin.logError(BPMIntegrationMessages.TWXError_Closing, e);
            }
        }
    }
}
