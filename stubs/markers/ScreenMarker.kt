// Stand-in for the closed ads/billing SDK's screen marker: an activity that implements it is one of
// the app's own screens. The stand-in shows no automatic ads, so nothing reads the mark.
package markers

interface ScreenMarker
