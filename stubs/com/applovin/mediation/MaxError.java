// Stand-in for the AppLovin MAX SDK, which no registry here serves: only the members this project calls.
package com.applovin.mediation;

/**
 * Why a load or a show failed; com.applovin.impl.mediation.MaxErrorImpl carries the code and
 * message.
 */
public interface MaxError {
}
