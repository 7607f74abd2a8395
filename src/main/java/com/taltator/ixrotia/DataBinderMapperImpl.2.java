// Rest of com.taltator.ixrotia.DataBinderMapperImpl: the library mapper it collects
// (com.taltator.android.library.DataBinderMapperImpl), kept out of the build with that mapper,
// whose binding classes are missing. Every case of the switch stands in DataBinderMapperImpl.java.

    result.add(new com.taltator.android.library.DataBinderMapperImpl());
