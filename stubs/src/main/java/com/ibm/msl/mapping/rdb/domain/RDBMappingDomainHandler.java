// Stand-in for outside code: com.ibm.msl.mapping.rdb.domain.RDBMappingDomainHandler of the maker's mapping engine (not in any registry).
package com.ibm.msl.mapping.rdb.domain;

import com.ibm.msl.mapping.domain.DomainHandler;

/** Domain handler of the RDB mapping domain. */
public class RDBMappingDomainHandler extends DomainHandler {
}
