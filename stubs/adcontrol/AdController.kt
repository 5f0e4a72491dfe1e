// Stand-in for an ad SDK internal (Google Mobile Ads, not served here) that the code names once: DispatchingCallback's
// scan-result branch reads the object when both entry lists are empty and does nothing more with it.
package adcontrol

object AdController
