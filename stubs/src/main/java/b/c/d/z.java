// Stand-in for the JSON object (obfuscated name b.c.d.z) that the Vungle SDK's API calls answer
// with; the stand-in's calls carry an empty one.
package b.c.d;

public class z {
}
