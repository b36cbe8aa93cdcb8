// Stand-in for the TopOn (AnyThink) SDK, which no registry here serves: only the members this project calls.
package com.anythink.core.api;

/**
 * Stand-in: a network's download confirmation; the project only names the type.
 */
public class ATNetworkConfirmInfo {
}
