/*
 * A list preloaded with three fixed API host names, holding a reference to the ApiHosts that owns
 * it.
 */
package com.pelmebex.core.api;

import java.util.ArrayList;

class HostList extends ArrayList {
    final ApiHosts owner;

    HostList(final ApiHosts owner, final int initialSize) {
        super(initialSize);
        this.owner = owner;

        add("s1.api-host.example");
        add("s2.api-host.example");
        add("s3.api-host.example");
    }
}
