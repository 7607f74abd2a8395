/*
 * Asks a list of image header parsers, in list order, for an image's orientation or type, and
 * returns the first answer that is not the "no answer" value: -1 for orientation, UNKNOWN for
 * type. Each public method wraps its input in a small callback, and c or g runs that callback once
 * per parser until one answers. Before the next parser runs, the input goes back to where the
 * first parser began. A stream is marked once and reset after each parser, a file descriptor is
 * rewound and reopened per parser, and a byte buffer has its position saved and restored.
 */
package com.bumptech.glide.load;

import com.bumptech.glide.load.data.ParcelFileDescriptorRewinder;

import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;

import com.bumptech.glide.load.resource.bitmap.RecyclableBufferedInputStream;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.List;

public final class a_2 {

  /**
   * Callback that runs one parser against an input fixed by the caller and yields an orientation;
   * -1 means this parser had no answer, and c then tries the next parser.
   */
  private interface f_2 {
    int a(ImageHeaderParser parser) throws IOException;
  }

  /**
   * Same role as f_2 but yields an image type; UNKNOWN means no answer, and g then tries the next
   * parser.
   */
  private interface g_2 {
    ImageHeaderParser.ImageType a(ImageHeaderParser parser) throws IOException;
  }

  /**
   * Returns -1 for a null stream, an empty parser list, or when every parser returns -1; otherwise
   * returns the first other orientation.
   */
  public static int b(
      List<ImageHeaderParser> parsers, InputStream is, final ArrayPool byteArrayPool)
      throws IOException {
    if (is == null) {
      return -1;
    }

    // reset() only works on a stream that supports marks, so any other stream is wrapped in a
    // buffered stream whose buffer comes from byteArrayPool.
    if (!is.markSupported()) {
      is = new RecyclableBufferedInputStream(is, byteArrayPool);
    }
    // 5 MiB read limit, so each parser can reset to the start of the stream
    is.mark(5242880);
    // The final copy lets the anonymous callback capture the stream after the parameter may have
    // been reassigned to the wrapper.
    final InputStream markedInputStream = is;
    return c(
        parsers,
        new f_2() {
          @Override
          public int a(ImageHeaderParser parser) throws IOException {
            try {
              return parser.getOrientation(markedInputStream, byteArrayPool);
            } finally {
              // Runs even when the parser throws, so the next parser starts at the mark; reset can
              // itself throw IOException if a parser read past the mark limit.
              markedInputStream.reset();
            }
          }
        });
  }

  /**
   * With parsers [p1, p2, p3], where p1 yields -1 and p2 yields 6, this returns 6 and never calls
   * p3. An IOException from any callback ends the loop and propagates.
   */
  private static int c(
      List<ImageHeaderParser> parsers, f_2 parser) throws IOException {
    for (int i = 0, size = parsers.size(); i < size; i++) {
      ImageHeaderParser imageHeaderParser = parsers.get(i);
      int result = parser.a(imageHeaderParser);
      if (result != -1) {
        return result;
      }
    }

    return -1;
  }

  /**
   * Orientation from a file descriptor: each parser gets its own buffered FileInputStream, opened
   * on the descriptor returned by rewindAndGet, instead of one shared marked stream.
   */
  public static int a(
      List<ImageHeaderParser> parsers,
      final ParcelFileDescriptorRewinder parcelFileDescriptorProvider,
      final ArrayPool byteArrayPool)
      throws IOException {

    return c(
        parsers,
        new f_2() {
          @Override
          public int a(ImageHeaderParser parser) throws IOException {
            InputStream is = null;
            try {
              is =
                  new RecyclableBufferedInputStream(
                      new FileInputStream(
                          parcelFileDescriptorProvider.rewindAndGet().getFileDescriptor()),
                      byteArrayPool);
              return parser.getOrientation(is, byteArrayPool);
            } finally {
              if (is != null) {
                try {
                  // A close failure is swallowed so it cannot replace the parser's result or
                  // exception.
                  is.close();
                } catch (IOException e) {
                  // ignored
                }
              }
              // Called again after the stream is closed, whether the parser returned or threw, so
              // the descriptor is rewound before the next parser or the caller uses it.
              parcelFileDescriptorProvider.rewindAndGet();
            }
          }
        });
  }

  /**
   * Type counterpart of b, with the same null check, wrapping and mark, but it calls getType,
   * which takes no pool, and returns UNKNOWN when no parser knows the type.
   */
  public static ImageHeaderParser.ImageType e(
      List<ImageHeaderParser> parsers, InputStream is, final ArrayPool byteArrayPool)
      throws IOException {
    if (is == null) {
      return ImageHeaderParser.ImageType.UNKNOWN;
    }

    if (!is.markSupported()) {
      is = new RecyclableBufferedInputStream(is, byteArrayPool);
    }
    // 5 MiB read limit, so each parser can reset to the start of the stream
    is.mark(5242880);
    final InputStream markedInputStream = is;
    return g(
        parsers,
        new g_2() {
          @Override
          public ImageHeaderParser.ImageType a(ImageHeaderParser parser) throws IOException {
            try {
              return parser.getType(markedInputStream);
            } finally {
              markedInputStream.reset();
            }
          }
        });
  }

  /**
   * Same first-answer loop as c, with UNKNOWN as the value that passes on to the next parser; an
   * empty list returns UNKNOWN at once.
   */
  private static ImageHeaderParser.ImageType g(List<ImageHeaderParser> parsers, g_2 parser)
      throws IOException {
    for (int i = 0, size = parsers.size(); i < size; i++) {
      ImageHeaderParser imageHeaderParser = parsers.get(i);
      ImageHeaderParser.ImageType result = parser.a(imageHeaderParser);
      if (result != ImageHeaderParser.ImageType.UNKNOWN) {
        return result;
      }
    }

    return ImageHeaderParser.ImageType.UNKNOWN;
  }

  /**
   * Type counterpart of a: it opens a fresh buffered stream on the rewound descriptor for each
   * parser, then closes it and rewinds again.
   */
  public static ImageHeaderParser.ImageType d(
      List<ImageHeaderParser> parsers,
      final ParcelFileDescriptorRewinder parcelFileDescriptorProvider,
      final ArrayPool byteArrayPool)
      throws IOException {
    return g(
        parsers,
        new g_2() {
          @Override
          public ImageHeaderParser.ImageType a(ImageHeaderParser parser) throws IOException {
            InputStream is = null;
            try {
              is =
                  new RecyclableBufferedInputStream(
                      new FileInputStream(
                          parcelFileDescriptorProvider.rewindAndGet().getFileDescriptor()),
                      byteArrayPool);
              return parser.getType(is);
            } finally {
              if (is != null) {
                try {
                  is.close();
                } catch (IOException e) {
                  // ignored
                }
              }
              parcelFileDescriptorProvider.rewindAndGet();
            }
          }
        });
  }

  /**
   * A null buffer gives UNKNOWN without asking any parser; otherwise no wrapper is needed, because
   * the buffer's position can be put back directly.
   */
  public static ImageHeaderParser.ImageType f(
      List<ImageHeaderParser> parsers, final ByteBuffer buffer) throws IOException {
    if (buffer == null) {
      return ImageHeaderParser.ImageType.UNKNOWN;
    }
    return g(
        parsers,
        new g_2() {
          @Override
          public ImageHeaderParser.ImageType a(ImageHeaderParser parser) throws IOException {
            // The same buffer goes to every parser, and its position is restored after each parser.
            int position = buffer.position();
            try {
              return parser.getType(buffer);
            } finally {
              // Runs in finally, so a parser that throws still leaves the buffer where it found
              // it: a buffer at position 0 goes back to 0 after a parser reads 12 bytes.
              buffer.position(position);
            }
          }
        });
  }
}
