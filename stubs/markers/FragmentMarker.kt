// Stand-in for the premium SDK's marker for its own fragments (published nowhere).
package markers

interface FragmentMarker
