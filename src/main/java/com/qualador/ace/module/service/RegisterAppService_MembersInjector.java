package com.qualador.ace.module.service;

import com.qualador.ace.api.AhsService;

import j.MembersInjector;

public final class RegisterAppService_MembersInjector
implements MembersInjector<RegisterAppService> {
    /**
     * Writes the field directly, so ahsService must stay non-private.
     */
    public static void injectAhsService(RegisterAppService instance, AhsService ahsService) {
        instance.ahsService = ahsService;
    }

}
