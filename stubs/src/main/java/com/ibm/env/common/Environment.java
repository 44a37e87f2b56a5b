// Stand-in for the maker's command environment framework (com.ibm.env), which no registry serves: what
// a command runs in (the real one hands out a progress monitor, status handler and log).
package com.ibm.env.common;

public interface Environment {
}
