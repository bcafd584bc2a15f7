package com.qualador.ace.module.AFLNews

/** The news list adapter under the name the home page gives it. */
typealias AFLNewsAdapter = NewsAdapter
