/*
 * Stand-in for the maker's early server tooling (com.ibm.wtp.server.j2ee, the forerunner of Web Tools' server tools), which no registry serves: a module with loose archives.
 */
package com.ibm.wtp.server.j2ee;

public interface ILooseArchiveSupport {

	ILooseArchive[] getLooseArchives();
}
