package com.dalvevo.template.account.contract;

/**
 * The account signed in after a change of account; the same fields as a login result.
 */
public class EsdkChangeAccountResult extends EsdkLoginResult {
}
