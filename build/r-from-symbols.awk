# Writes a library's R.java: the fields that the library's own R.txt (2nd file) lists, with the values that
# aapt gave them in the app's R.txt (1st file, from --output-text-symbols). Library classes read R fields
# at run time (they were compiled against non-final ids), so only the names have to match.
# usage: awk -v pkg=androidx.appcompat -f r-from-symbols.awk app/R.txt lib/R.txt > androidx/appcompat/R.java
FNR == NR { value[$2 " " $3] = $0; next }
{
  key = $2 " " $3
  if (!(key in value)) { missing++; next }
  if (seen[key]++) next
  split(value[key], f, " ")
  type = f[2]; name = f[3]
  if (f[1] == "int[]") {
    v = value[key]; sub(/^[^{]*/, "", v)
    decl = "    public static final int[] " name " = " v ";"
  } else {
    decl = "    public static final int " name " = " f[4] ";"
  }
  body[type] = body[type] decl "\n"
  if (!(type in order)) { order[type] = ++ntypes; types[ntypes] = type }
}
END {
  print "/* Generated from R.txt by r-from-symbols.awk. */"
  print "package " pkg ";"
  print ""
  print "public final class R {"
  for (i = 1; i <= ntypes; i++) {
    print "  public static final class " types[i] " {"
    printf "%s", body[types[i]]
    print "  }"
  }
  print "}"
  if (missing) printf "r-from-symbols: %s: %d symbols of its R.txt are not in the app's resources\n", pkg, missing > "/dev/stderr"
}
