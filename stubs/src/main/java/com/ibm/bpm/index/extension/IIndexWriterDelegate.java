// Stand-in for the BPM index framework's index writer delegate
// (com.ibm.bpm.index.extension.IIndexWriterDelegate, the maker's library): the writer an index
// handler adds a file's entries through. Only the type is stood in for; its writing members are
// not, as no built caller uses them.
package com.ibm.bpm.index.extension;

public interface IIndexWriterDelegate {
}
