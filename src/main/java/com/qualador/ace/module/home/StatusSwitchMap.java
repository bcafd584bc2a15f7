/*
 * Builds two lookup tables indexed by ResourceStatus ordinal, filled once when the class loads.
 */
package com.qualador.ace.module.home;

import com.qualador.ace.repository.ResourceStatus;

/**
 * Maps Status constants to the case indices used by switches over Status.
 */
public final class StatusSwitchMap {
    /**
     * Sized by values().length; LOADING and any constant not set here stay 0, which a switch
     * reading this table sends to its default branch.
     */
    public static final int[] $SwitchMap$com$qualador$ace$repository$Status = new int[ResourceStatus.values().length];
    public static final int[] $SwitchMap$com$qualador$ace$repository$Status$;

    static {
        $SwitchMap$com$qualador$ace$repository$Status[ResourceStatus.ERROR.ordinal()] = 1;
        $SwitchMap$com$qualador$ace$repository$Status[ResourceStatus.SUCCESS.ordinal()] = 2;
        // The second table also assigns LOADING, giving it case 3.
        $SwitchMap$com$qualador$ace$repository$Status$ = new int[ResourceStatus.values().length];
        $SwitchMap$com$qualador$ace$repository$Status$[ResourceStatus.ERROR.ordinal()] = 1;
        $SwitchMap$com$qualador$ace$repository$Status$[ResourceStatus.SUCCESS.ordinal()] = 2;
        $SwitchMap$com$qualador$ace$repository$Status$[ResourceStatus.LOADING.ordinal()] = 3;
    }
}
