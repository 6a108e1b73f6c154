/*
 * Runs a brick-breaking game on a 96 by 65 pixel area, using the Nokia full-screen canvas and tone
 * sounds. A thread started in showNotify repaints about every 80 ms. Each paint calls gpaint,
 * which applies the key bits gathered by keyPressed and keyReleased, then branches on Scene to
 * move the paddle, balls, items and lasers, run the boss beam and switch scenes. Blocks live in
 * the Wd cell array, which roundDataRead fills per round from wall.dat, kind.dat and item.dat;
 * they are drawn into the BGbuf image, patched as cells break and copied into the SCbuf frame.
 * recordJob keeps high score, furthest round, sound setting and selected round in a record store,
 * and the Arkanoid object given to the constructor handles menus, pause and exit.
 */
import com.nokia.mid.sound.Sound;
import com.nokia.mid.ui.FullCanvas;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.InputStreamReader;
import java.util.Random;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.rms.RecordStore;

/**
 * keyPressed, keyReleased, keyHandler, paint and recordJob are synchronized on the canvas, so a
 * key event waits while paint is running gpaint for a frame.
 */
class ArkanoidCanvas extends FullCanvas implements Runnable {
  // イメージ
  private Image[] Img_title = new Image[2];
  private Image[] Img_vouse = new Image[4];
  private Image[] Img_laser = new Image[2];
  private Image[] Img_wall = new Image[10];
  private Image[] Img_item = new Image[9];
  private Image[] Img_bg = new Image[2];
  private Image[] Img_doh = new Image[4];
  private Image Img_icon;
  private Graphics BGg;
  private Graphics SCg;
  private Image BGbuf;
  private Image SCbuf;
  //シーン関係
  public int Scene = 0;
  public int Back_Scene = 0;
  /**
   * One int per block cell, 10 cells per row; roundDataRead fills cells 0 to 159. The low four
   * bits are the block type (0 empty, 9 takes several hits, 10 is never removed). Bits 4 to 7 come
   * from the kind byte and hold the hits left on type 9 and the item flag 0x40. Bits 16 to 19 pick
   * background tile 1 or 2, which wallBreak redraws.
   */
  private int[] Wd = new int[170];//壁バッファ
  /**
   * Item kinds in drop order for the round, two per byte of item.dat; wallBreak takes them in turn
   * through next_item.
   */
  private int[] Id = new int[36];//アイテムリスト
  private int Rd = 1;//ラウンド
  private int TRd = 1;//最大ラウンド
  private int TRdv = 1;//選択ラウンド
  private int CRd = 1;//実際のラウンド
  /**
   * Counts only cells whose type is not 10; when it reaches 0 during Scene 15 the round is
   * cleared.
   */
  private int Wc = 0;//ブロックの数
  private int Sc = 0;//スコア
  /**
   * Hits on type 10 cells during a boss round; wallHit ends the boss at 30.
   */
  private int Doh = 0;//ダメージ
  private int HSc = 0;//ハイスコア
  private int Cd = 10;
  /**
   * 0 while the right-hand exit is closed; 1 to 3 while it is open, cycling the colour that
   * drawBreak uses.
   */
  private int Brf = 0;
  /**
   * The same 1 to 3 colour cycle for the floor line drawn by drawThunder; 0 when the line is not
   * armed.
   */
  private int Tn = 0;
  private int Pm = 0;//0:Sound ON 1:Sound OFF
  private int Ltm = 0;
  /**
   * Boss flash frame: 0 is idle, and 1 to 4 make drawDohcolor draw Img_doh[Dc - 1].
   */
  private int Dc = 0;
  private int Mp = 0;
  private String Url;
  //バウス関係
  private int Vxp = 27;    //バウスのＸ座標（画面に対して）
  private int Vxp0 = 27;    //バウスの前回Ｘ座標（画面に対して）
  /**
   * Only 12, 18 and 24 occur; drawVouse picks Img_vouse[(Vs - 12) / 6], and the paddle bounce
   * tables in ballHit cover just these three widths.
   */
  private int Vs = 12;    //バウスサイズ
  /**
   * Signed pixels per frame, set by keyHandler and put back to 0 by keyReleased when a direction
   * key is let go.
   */
  public int V = 0;    //バウス移動速度
  /**
   * Kind of the last item caught, 0 to 8: 0 opens the exit, 1 holds the ball on the paddle, 2
   * splits into eight balls, 3 widens, 4 gives the laser, 5 the trailing mega ball, 6 an extra
   * life, 7 slows, 8 arms one floor bounce.
   */
  private int Vst = 0;    //パワーアップバウスの種別
  private int Vr = 3;    //プレイヤー数
  //ボール関係
  private int[] Tdx = new int[8];  //ボールの向きX
  private int[] Tdy = new int[8];  //ボールの向きY
  private int[] Txp = new int[8];  //ボールのＸ座標
  private int[] Typ = new int[8];  //ボールのＹ座標
  private int[] Txp0 = new int[8];  //ボールの前回Ｘ座標
  private int[] Typ0 = new int[8];  //ボールの前回Ｙ座標
  private int[] Lv = new int[8]; //ボール存在フラグ
  /**
   * Index 0 to 8 into S and C; a larger index makes the flight steeper.
   */
  private int[] di = new int[8];  //ボール移動角度用係数
  /**
   * S and C are read at the same di index, C for the horizontal share and S for the vertical, and
   * ballMove divides by 50. With T 2 and di 5 one frame moves 2*57/50 = 2 pixels across and
   * 2*81/50 = 3 pixels vertically.
   */
  private int[] S = {42, 50, 57, 70, 76, 81, 90, 94, 96};  //三角関数用
  private int[] C = {90, 86, 81, 70, 64, 57, 42, 34, 25};  //三角関数用
  /**
   * Maps the six paddle segments, left to right, to a signed di. The sign becomes the new Tdx and
   * the magnitude the angle, so outer segments send the ball off shallow (di 1) and the middle
   * ones steep (di 7).
   */
  private int[] Dg = {-1, -4, -7, 7, 4, 1};
  /**
   * Below 32 the ball rides on the paddle while ballMove counts Pk up each frame; 32 means the
   * ball is in flight. Fire sets 32 at once, and a hit with catch active sets 0.
   */
  private int Pk = 0;    //ボール打ち出し待ち時間調整用
  private int T = 2;   //ボール速度
  /**
   * Counts ball impacts; on every 50th it is reset and T is raised, or the ball's angle is flipped
   * when T would pass 2.
   */
  private int Re = 0;   //ボール速度調整用カウンター
  //アイテム関係
  private int[] Rix = new int[2];   //アイテムのＸ座標
  private int[] Riy = new int[2];   //アイテムのＹ座標
  private int[] Rin = new int[2];   //アイテム種別
  private int next_item = 0;    //次にとり出すアイテム
  //レーザー関係
  private int[] Lix = new int[2];   //レーザーＸ座標
  private int[] Liy = new int[2];   //レーザーＹ座標
  private int[] Ll = new int[2];   //レーザーレベル
  private int[] Lh = new int[2];   //レーザーパワー
  private int Lt = 0;    //レーザー連射用カウンター
  private int Lc = 0;    //レーザーアイテム連続取得数
  //DOHレーザー関係
  private int[] DLx = new int[2];   //DOHレーザーＸ座標
  private int[] DLy = new int[2];   //DOHレーザーＹ座標
  private int[] DLxb = new int[2];  //DOHレーザー前回Ｘ座標
  private int[] DLyb = new int[2];  //DOHレーザー前回Ｙ座標
  /**
   * Frame counter for the boss attack: from 100 the eyes blink, at 150 the beams fire and after
   * that they move. Scene 70 also counts it to 100.
   */
  private int DLT = 0;    //DOHレーザー発射用カウンター
  private int Dlf = 1;   //DOHレーザー点滅色
  private int DLxe = 0;    //DOHレーザー目標Ｘ座標
  private int DLye = 0;    //DOHレーザー目標Ｙ座標
  //キー入力関係
  public int AllKeyCode = 0;
  private Random Rnd = new Random();
  /**
   * The frame thread; run loops only while this still refers to it, so hideNotify setting it to
   * null ends the loop.
   */
  private Thread runner;
  /**
   * Start time of the 7 second end screen in Scene 40.
   */
  private long All_Clear_Time = 0;
  /**
   * 0 until Scene 35 starts its 7 second wait, and set back to 0 when that wait ends.
   */
  private long Game_Over_Time = 0;
  private long Classic_Clear_Time = 0;
  //Phrase
  private Sound[] ph = new Sound[13];
  //pause
  private int MenuCount = 0;
  //Vibrate登録(ダミー)
  private static boolean mSound_on = true;
  private static boolean mVibrate_on = true;
  /**
   * Set by hideNotify when the canvas is hidden outside the title; showNotify then opens the menu
   * and clears it.
   */
  private boolean m_Game_Pause_Flg = false;
  //ex conditional
  String LibVer;
  //---------------------------------------------------------------------------

  Arkanoid Ar;
  //---------------------------------------------------------------------------
  //ゲームコンストラクタ
  public ArkanoidCanvas(Arkanoid arkanoid) {
    // Any exception here ends loading at that point, and later images or sounds stay null.
    try {
      int i, size;
      // One scratch buffer is shared by every image and sound entry, so each entry must be at most
      // 2555 bytes; a larger one makes readFully throw, and the rest of loading is skipped.
      byte[] d = new byte[2555];//イメージバッファ
      ByteArrayOutputStream bout = null;

      Ar = arkanoid;
      // Profile string read once; run lengthens its frame wait when it contains a given marker.
      LibVer = System.getProperty("microedition.profiles");
      // Loads the saved values before anything is drawn, so HSc, TRd, Pm and TRdv are ready for
      // the title and menus; on an empty store it writes the defaults instead.
      recordJob(false);
      // リソースイメージの取得
      DataInputStream in;
      // Resources are found relative to the Arkanoid class.
      Class cls = Class.forName("Arkanoid");
      in = new DataInputStream(cls.getResourceAsStream("image.dat"));
      // image.dat holds an int count, then for each entry an int length followed by that many
      // bytes of encoded image.
      size = in.readInt();
      for (i = 0; i < size; ++i) {
        int size2 = in.readInt();
        bout = new ByteArrayOutputStream(size2);
        in.readFully(d, 0, size2);
        bout.write(d, 0, size2);
        // The entry index picks the target: 0 and 1 title, 2 and 3 background tiles, 4 to 7 boss
        // frames, 8 to 16 the nine item kinds, 17 and 18 laser shots, 19 to 22 paddles, 23 to 32
        // the ten block types, 33 the icon. Any later entries are read and dropped.
        if (i < 2) {
          Img_title[i] = Image.createImage(bout.toByteArray(), 0, size2);
        } else if (i < 4) {
          Img_bg[i - 2] = Image.createImage(bout.toByteArray(), 0, size2);
        } else if (i < 8) {
          Img_doh[i - 4] = Image.createImage(bout.toByteArray(), 0, size2);
        } else if (i < 17) {
          Img_item[i - 8] = Image.createImage(bout.toByteArray(), 0, size2);
        } else if (i < 19) {
          Img_laser[i - 17] = Image.createImage(bout.toByteArray(), 0, size2);
        } else if (i < 23) {
          Img_vouse[i - 19] = Image.createImage(bout.toByteArray(), 0, size2);
        } else if (i < 33) {
          Img_wall[i - 23] = Image.createImage(bout.toByteArray(), 0, size2);
        } else if (i < 34) {
          Img_icon = Image.createImage(bout.toByteArray(), 0, size2);
        }
        bout.close();
      }
      in.close();

      // バッファの作成
      // Image.createImage(横サイズ,縦サイズ(px))
      BGbuf = Image.createImage(60, 52); // 背景、壁、バーの画像を一旦描画するバッファ
      // The whole 96 by 65 frame that gpaint draws into and paint then copies to the screen.
      SCbuf = Image.createImage(96, 65); // 画面全体を一旦描画するバッファ
      // 上記イメージバッファのGraphicsを生成
      BGg = BGbuf.getGraphics();
      SCg = SCbuf.getGraphics();
      // スコア文字のフォントを設定
      SCg.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_SMALL));

      // リソースサウンドの取得
      in = new DataInputStream(cls.getResourceAsStream("sound.dat"));
      // sound.dat uses the same count and length-prefixed layout; each entry becomes a tone Sound,
      // and ph has room for 13.
      size = in.readInt();
      for (i = 0; i < size; ++i) {
        bout = new ByteArrayOutputStream(985);
        int size2 = in.readInt();
        in.readFully(d, 0, size2);
        bout.write(d, 0, size2);
        ph[i] = new Sound(bout.toByteArray(), Sound.FORMAT_TONE);
        bout.close();
      }
      in.close();
    } catch (Exception e) {
      System.out.println("ArkanoidCanvas Constructor ERROR: " + e);
      e.printStackTrace();
    }

  }
//---------------------------------------------------------------------------
  //ゲーム進行のためのデータを保持
  protected synchronized void recordJob(boolean saveflg) {
    // Stores or loads four decimal-string records: 1 high score HSc, 2 furthest round TRd, 3 sound
    // setting Pm, 4 selected round TRdv. If the store has no records, the current values are added
    // in that order whatever saveflg is, so ids 1 to 4 line up. Otherwise true rewrites them and
    // false parses them back. Any exception ends the work silently, so a load can stop part way
    // and leave later fields as they were.
    RecordStore db = null;
    byte[] data1 = null;
    byte[] data2 = null;
    byte[] data3 = null;
    try {
      // record storeデータベースを開く
      db = RecordStore.openRecordStore("Arkanoid", true);

      // データベースが空なら、データを挿入する
      if (db.getNumRecords() == 0) {
        data1 = Integer.toString(HSc).getBytes();
        db.addRecord(data1, 0, data1.length);
        data2 = Integer.toString(TRd).getBytes();
        db.addRecord(data2, 0, data2.length);
        data3 = Integer.toString(Pm).getBytes();
        db.addRecord(data3, 0, data3.length);
        //選択ラウンド
        data3 = Integer.toString(TRdv).getBytes();
        db.addRecord(data3, 0, data3.length);
      } else if (saveflg == true) // セーブする場合、保存
      {
        data1 = Integer.toString(HSc).getBytes();
        db.setRecord(1, data1, 0, data1.length);
        data2 = Integer.toString(TRd).getBytes();
        db.setRecord(2, data2, 0, data2.length);
        data3 = Integer.toString(Pm).getBytes();
        db.setRecord(3, data3, 0, data3.length);
        //選択ラウンド
        data3 = Integer.toString(TRdv).getBytes();
        db.setRecord(4, data3, 0, data3.length);

      } else if (saveflg == false) // ロードする場合、読み出す
      {
        data1 = db.getRecord(1);
        HSc = Integer.parseInt(new String(data1));
        data2 = db.getRecord(2);
        TRd = Integer.parseInt(new String(data2));
        data3 = db.getRecord(3);
        Pm = Integer.parseInt(new String(data3));
        //選択ラウンド
        data3 = db.getRecord(4);
        TRdv = Integer.parseInt(new String(data3));
      }
      db.closeRecordStore();

    } catch (Exception e) {
    }

  }

//---------------------------------------------------------------------------
  //コード読み込み
  private static String rCode(InputStreamReader in) {
    // Reads one line, dropping every '\r' and stopping at '\n', which is not kept. It returns null
    // when the stream ends, even if characters were already read on that line; a read exception
    // returns what was gathered so far.
    StringBuffer buff = new StringBuffer();
    int c;

    try {
      for (; ; ) {
        c = in.read();
        if (c < 0) {
          return null;
        } else if (c == '\r') {
          continue;
        } else if (c == '\n') {
          break;
        }
        buff.append((char) c);
      }//for
    } catch (Exception e) {
    }
    return buff.toString();
  }
//---------------------------------------------------------------------------
  //ゲーム用第１変数初期化
  public void ini() {
    // Resets per-life state before a round is drawn: paddle at x 27 with width 12, T at 2,
    // power-ups off, and one ball at (33, 49) moving up-right with di 5, waiting on the paddle
    // because Pk is 0. Balls 1 to 7 are dead, no item or laser is in flight and laser power is 5.
    // Score, lives, round and blocks are left alone.
    int m = 0;
    //変数初期化
    Brf = 0;//ブレークオフ 0
    Tn = 0;
    Pk = 0;//ボール打ち出し待ち時間調整用
    Vxp = 27;    //バウスのＸ座標（画面に対して）
    Vxp0 = 27;    //バウスの前回Ｘ座標（画面に対して）
    Vs = 12;    //バウスサイズ
    T = 2;   //ボール速度
    V = 0;     //バウス移動速度
    Vst = 0;
    Re = 0;
    DLT = 0;
    Dc = 0;

    //ボール位置初期化
    Tdx[0] = +1;             //ボールの向きX
    Tdy[0] = -1;             //ボールの向きY
    Txp0[0] = 33;             //ボールの前回Ｘ座標
    Typ0[0] = 49;             //ボールの前回Ｙ座標
    Txp[0] = 33;             //ボールのＸ座標
    Typ[0] = 49;             //ボールのＹ座標
    di[0] = 5;               //ボール移動角度用係数
    Lv[0] = 1;
    for (m = 1; m < 8; m++) {
      Tdx[m] = 0;             //ボールの向きX
      Tdy[m] = 0;             //ボールの向きY
      Txp0[m] = 0;             //ボールの前回Ｘ座標
      Typ0[m] = 0;             //ボールの前回Ｙ座標
      Txp[m] = 0;             //ボールのＸ座標
      Typ[m] = 0;             //ボールのＹ座標
      di[m] = 0;               //ボール移動角度用係数
      Lv[m] = 0;
    }

    Riy[0] = 0;  //アイテムのＹ座標
    Riy[1] = 0;   //アイテムのＹ座標
    Liy[0] = 0;   //レーザーＹ座標
    Liy[1] = 0;   //レーザーＹ座標
    Ll[0] = 0;   //レーザーレベル
    Ll[1] = 0;   //レーザーレベル
    Lt = 0;    //レーザー連射用カウンター
    Lc = 0;    //レーザーアイテム連続取得数
    Lh[0] = 5;   //レーザーパワー
    Lh[1] = 5;   //レーザーパワー
  }

//---------------------------------------------------------------------------
  protected synchronized void keyPressed(int KeyCode) {
    // Turns a key into bits of AllKeyCode: 1 up outside play, 2 down, 4 left, 8 right, 16 fire,
    // 512 for '2', '7' or up in play, 2048 for '9', 32768 for '*', 65536 for '#'. keyHandler acts
    // on them on the next frame. Negative codes such as arrows go through getGameAction first, so
    // a digit and a direction can share a bit. The raw codes -6 and -7, labelled Options and Exit
    // on the title, are then handled for pause, menu and quit.
    int key = KeyCode;
    //方向キーなどの負のキーコードはゲームアクションに変換する
    if (key < 0) {
      key = getGameAction(KeyCode);
    }

    switch (key) {
      // '2' fires only during play; in other scenes it sets nothing.
      case '2':
        if (Scene == 15) //ラウンド中ならば
        {
          AllKeyCode |= 512;//発射
        }
        break;
      // Up is fire during play and a menu bit elsewhere; keyReleased tests Scene the same way to
      // clear the matching bit.
      case Canvas.UP:
        if (Scene == 15) //ラウンド中ならば
        {
          AllKeyCode |= 512;//発射
        } else {
          AllKeyCode |= 1;
        }
        break;
      case Canvas.LEFT:
      case '4':
        AllKeyCode |= 4;//バウス左移動
        break;
      case Canvas.RIGHT:
      case '5':
      case '6':
        AllKeyCode |= 8;//バウス右移動
        break;
      case '7':
        AllKeyCode |= 512;//発射
        break;
      case '9':
        AllKeyCode |= 2048;//発射
        break;
      case Canvas.FIRE:
        AllKeyCode |= 16;//発射
        break;
      case Canvas.DOWN:
        AllKeyCode |= 2;
        break;
      case '#':
        AllKeyCode |= 65536;
        break;
      case '*':
        AllKeyCode |= 32768;//サウンド切替
        break;
    } //switch

    // The soft keys do nothing on the end screen.
    if (Scene == 40) {
      return;
    }

    if (KeyCode == -6) {
      PauseGame();
      Ar.MenuScreenRequest();
    } else if (KeyCode == -7) {
      // On the title the right soft key closes the app; during play or the boss round it pauses
      // and opens the menu like the left one; in other scenes it does nothing.
      if (5 == Scene) {
        Ar.destroyApp(false);
        Ar.notifyDestroyed();
      } else if ((15 == Scene) || (50 == Scene)) {
        PauseGame();
        Ar.MenuScreenRequest();
      }
    }

  }
//---------------------------------------------------------------------------
  //キー操作
  protected synchronized void keyReleased(int KeyCode) {
    // Clears the bits keyPressed set and stops the paddle when a direction is let go. Letting go
    // of fire with the laser paddle can add one shot, and letting go of '*' toggles the sound
    // setting.
    int key = KeyCode;
    //方向キーなどの負のキーコードはゲームアクションに変換する
    if (key < 0) {
      key = getGameAction(KeyCode);
    }

    switch (key) {
      case '1':
        AllKeyCode &= ~64;
        V = 0;
        break;
      case Canvas.LEFT:
      case '4':
        AllKeyCode &= ~4;//左移動の押下解除
        V = 0;
        break;
      case Canvas.RIGHT:
      case '5':
      case '6':
        AllKeyCode &= ~8;//右移動の押下解除
        V = 0;
        break;
      // Outside play up clears only its own bit and stops here; during play it falls through to
      // the fire case below.
      case Canvas.UP:
        if (Scene != 15) {
          AllKeyCode &= ~1;
          break;
        }
        //ラウンド中は発射キーとして扱う
      case Canvas.FIRE:
      case '2':
      case '7':
      case '9':
        // 0xa10 clears the three fire bits 16, 512 and 2048 together.
        AllKeyCode &= ~0xa10;//発射の押下解除
        // keyHandler counted Lt up while fire was held. If it reached 16 and slot 0 is free, slot
        // 0 gets a shot at Vxp + 4, made strong when Lc is at least 1, and Lt becomes 0. In every
        // case the pass for slot 1 finds Lt below 16 and only resets it, so at most one shot is
        // added, and only in slot 0.
        if ((Scene == 15) && (Vst == 4))//レーザーバウス中か？
        {
          for (int n = 0; n < 2; n++) {
            if ((Liy[n] == 0)       //レーザーが画面内にないか？
                    && (Lt >= 16))      //連射中か？
            {
              Lix[n] = Vxp + 4;   //レーザーをＸ座標に設定
              Liy[n] = 48;        //レーザーをＹ座標に設定
              if (Lc >= 1) {
                Ll[n] = 1;        //レーザー強化状態か？
              }
              Lt = 0;        //レーザー連射用カウンター
            }//if(Liy!=0
            else {
              Lt = 0;        //レーザー連射用カウンター
            }
          }//for
        }//if Vst==4
        break;
      case Canvas.DOWN:
        AllKeyCode &= ~2;
        break;
      case '#':
        AllKeyCode &= ~65536;
        break;
      case '*':
        AllKeyCode &= ~32768;
        // Toggles Pm between 0 (sound on) and 1 (off) and refreshes the menu label; any other Pm
        // value is left as it is.
        if (Pm == 1) {
          Pm = 0;
        } else if (Pm == 0) {
          Pm = 1;
        }
        Ar.mMenu.setSoundLabel();
        break;
      default:
        break;
    }//KeyCode
  }
//---------------------------------------------------------------------------
  //キー操作
  protected synchronized void keyHandler(int AllKeyCode, Graphics SCg) {
    //キー入力でバウス移動
    if (((AllKeyCode & 0x44) == 4) || ((AllKeyCode & 0x44) == 64)) {
      // Left counts only when exactly one of bits 4 and 64 is set, and only in Scene 15 or 50; the
      // fire test is true when exactly one of 16, 512 and 2048 is held. Speed builds over frames:
      // -1 on the first frame, then -4, or -2 then -6 with fire held. Example: AllKeyCode 0x14
      // gives V -2, then -6 on the next frame, until keyReleased sets V back to 0.
      if ((Scene == 15) || (Scene == 50)) {
        if (((AllKeyCode & 0xa10) == 0x10) || ((AllKeyCode & 0xa10) == 0x200) || ((AllKeyCode & 0xa10) == 0x800)) {
          if (V == 0) {
            V = -2;
          } else {
            V = -6;
          }
        } else if (V == 0) {
          V = -1;
        } else {
          V = -4;
        }
      }
    }
    // Right mirrors left with bits 8, 0x80 and 0x100, needing exactly one of them, and gives +1
    // then +4, or +2 then +6 with fire held.
    if (((AllKeyCode & 0x188) == 8) || ((AllKeyCode & 0x188) == 0x100) || ((AllKeyCode & 0x188) == 0x80)) {
      if ((Scene == 15) || (Scene == 50)) {
        if (((AllKeyCode & 0xa10) == 0x10) || ((AllKeyCode & 0xa10) == 0x200) || ((AllKeyCode & 0xa10) == 0x800)) {
          if (V == 0) {
            V = 2;
          } else {
            V = 6;
          }
        } else if (V == 0) {
          V = 1;
        } else {
          V = 4;
        }
      }
    }
    // While fire is held in play: with the laser paddle Lt counts frames, and a shot leaves from
    // Vxp + 3 into the first free slot only on the frame Lt becomes 1, so holding fire gives one
    // shot. Without the laser, a ball waiting on the paddle is launched by setting Pk to 32.
    if (((AllKeyCode & 0xa10) == 0x10) || ((AllKeyCode & 0xa10) == 0x200) || ((AllKeyCode & 0xa10) == 0x800)) {
      if ((Scene == 15) || (Scene == 50)) {
        if (Vst == 4)//レーザーバウス中か？
        {
          Lt++;     //レーザー連射用カウンター
          for (int n = 0; n < 2; n++) {
            if ((Liy[n] == 0)     //レーザーが画面内にないか？
                    && (Lt == 1))    //連射させる
            {
              PlayPhrase(ph[4], 1, 64);
              Lix[n] = Vxp + 3;   //レーザーをＸ座標に設定
              Liy[n] = 48;      //レーザーをＹ座標に設定
              break;
            }//if(Liy[a]!
          }//for
        } else {
          if (Pk < 32) {
            Pk = 32;
            PlayPhrase(ph[6], 1, 64);
          }
        }
      }
    }

    // Offset of ball 0 from the paddle's left edge, kept within 0 to Vs - 2, so a ball waiting on
    // the paddle keeps its place on it while the paddle moves.
    int Vxp2 = Txp[0] - Vxp;
    if (Vxp2 < 0) {
      Vxp2 = 0;
    }
    if (Vxp2 >= Vs - 1) {
      Vxp2 = Vs - 2;
    }
    //バウス移動処理
    if ((Scene == 15) || (Scene == 50)) {
      // The left limit puts the paddle at 4 once Vxp is 3 or less. The right limit is 63 - Vs,
      // where an open exit (Brf not 0) starts the warp in Scene 45. Example: with Vs 12 the paddle
      // stops at 51.
      Vxp += V;
      if (Vxp + 6 <= 0 + 9) {
        Vxp = 0 + 4;
      } else if (Vxp >= 63 - Vs) {
        Vxp = 63 - Vs;
        if (Brf != 0) {
          Scene = 45;
        }
      }

      if (Pk < 32) {
        Txp[0] = Vxp + Vxp2;
      }

    }
  }

//---------------------------------------------------------------------------
  //サウンド再生
  private void PlayPhrase(Sound phrase, int times, int vol) {
    // Plays only when Pm is 0. The vol argument is not read because the gain is fixed at 100, and
    // any error from the sound is swallowed.
    int gain = 100;
    try {
      if (Pm == 0) {
        phrase.setGain(gain);
        phrase.play(times);
      }
    } catch (Exception e) {
    }
  }

//---------------------------------------------------------------------------
  //コマンド削除（何もしない）
  public void AllremoveCommand() {
  }
//---------------------------------------------------------------------------
  //画面クリア
  public void drawAllClear(Graphics SCg) {
    SCg.setColor(0, 0, 0);
    SCg.fillRect(0, 0, 96, 65);
    Ltm = -1;
  }

//---------------------------------------------------------------------------
  //タイトル画面
  public void drawTitle(Graphics SCg) {
    try {
      // Title images are centred on x 48; the two labels at the bottom name the soft keys that
      // keyPressed handles.
      SCg.drawImage(Img_title[0], 96 / 2, 15, Graphics.HCENTER | Graphics.VCENTER);
      SCg.drawImage(Img_title[1], 96 / 2, 50, Graphics.HCENTER | Graphics.VCENTER);
      //ハイスコア表示
      SCg.setColor(0, 255, 0);
      SCg.drawString("High-score " + HSc, 96 / 2, 35, Graphics.TOP | Graphics.HCENTER);
      SCg.setColor(255, 255, 0);
      SCg.drawString("Options", 5, 55, Graphics.TOP | Graphics.LEFT);
      SCg.drawString("Exit", 75, 55, Graphics.TOP | Graphics.LEFT);

    } catch (Exception e) {
    }
  }

//---------------------------------------------------------------------------
  //枠表示
  private void drawframe(Graphics SCg) {
    // Border just outside the 60 by 52 play area that gpaint copies to (4, 4).
    SCg.setColor(255, 255, 255);
    SCg.drawRect(3, 3, 61, 53);
  }

//---------------------------------------------------------------------------
  //枠とスコア見出し表示
  public void drawScoreTitle(Graphics SCg) {
    // Border plus the labels of the side panel, which starts at x 65 beside the play area.
    SCg.setColor(255, 255, 255);
    SCg.drawRect(3, 3, 61, 53);
    SCg.drawImage(Img_vouse[0], 66 + 8, 30, Graphics.TOP | Graphics.LEFT);
    SCg.setColor(255, 255, 0);
    SCg.drawString("Score", 65 + 3, 5, Graphics.TOP | Graphics.LEFT);
    SCg.setColor(255, 0, 0);
    SCg.drawString("Round ", 65 + 1, 45, Graphics.TOP | Graphics.LEFT);

  }

//---------------------------------------------------------------------------
  //スコア表示
  public void drawScore(Graphics SCg, boolean hiscflag) {
    // Caps the score at 9990 and right-aligns it with leading spaces in six characters (250
    // becomes three spaces then 250), clearing its box before drawing. HSc is raised here whenever
    // the score reaches it.
    if (Sc >= 9990) {
      Sc = 9990;
    }

    String sc;

    if (Sc < 10) {
      sc = "     " + Sc;
    } else if (Sc < 100) {
      sc = "    " + Sc;
    } else if (Sc < 1000) {
      sc = "   " + Sc;
    } else if (Sc < 10000) {
      sc = "  " + Sc;
    } else if (Sc < 100000) {
      sc = " " + Sc;
    } else {
      sc = "" + Sc;
    }

    SCg.setColor(0, 0, 0);
    SCg.fillRect(65 + 2, 15, 36, 12);
    SCg.setColor(255, 255, 255);
    SCg.setColor(0, 255, 255);
    SCg.drawString(sc, 65 + 2, 15, Graphics.TOP | Graphics.LEFT);
    if (HSc <= Sc) {
      HSc = Sc;
    }
    if ((HSc == Sc) || hiscflag) {
      String hsc;
      if (HSc < 10) {
        hsc = "     " + HSc;
      } else if (HSc < 100) {
        hsc = "    " + HSc;
      } else if (HSc < 1000) {
        hsc = "   " + HSc;
      } else if (HSc < 10000) {
        hsc = "  " + HSc;
      } else if (HSc < 100000) {
        hsc = " " + HSc;
      } else {
        hsc = "" + HSc;
      }
      SCg.setColor(0, 0, 0);
      SCg.fillRect(65 + 20, 27, 36, 12);
      SCg.setColor(255, 255, 255);
    }
  }

//---------------------------------------------------------------------------
  //プレイヤー数表示
  public void drawVr(Graphics SCg) {
    // Lives are capped at 99; a two-digit count starts 5 pixels further left.
    int vx = 0;
    if (Vr >= 99) {
      Vr = 99;
    }
    if (Vr >= 10) {
      vx = -5;
    }

    SCg.setColor(0, 0, 0);
    SCg.fillRect(65 + 15 + vx, 35, 36, 10);
    SCg.setColor(255, 255, 255);
    SCg.setColor(0, 255, 0);
    SCg.drawString("" + Vr, 65 + 15 + vx, 35, Graphics.TOP | Graphics.LEFT);
  }

//---------------------------------------------------------------------------
  //壁表示
  public void drawWall(Graphics BGg) {
    // Repaints all of BGbuf: ten by thirteen background spots, each two 6 by 2 tiles stacked.
    // Every eleventh round (Rd 11, 22 and so on) draws the boss image and sets Scene 50. Other
    // rounds set Scene 15, draw each non-empty cell with Img_wall[type - 1] at (6m, 2n) and
    // recount Wc from the cells whose type is not 10.
    int m = 0;
    //背景の描画
    for (int n = 0; n < 13; n++) {
      for (m = 0; m < 10; m++) {
        BGg.drawImage(Img_bg[0], 6 * m, 4 * n, Graphics.TOP | Graphics.LEFT);
        BGg.drawImage(Img_bg[1], 6 * m, 4 * n + 2, Graphics.TOP | Graphics.LEFT);
      }
    }

    if (Rd % 11 != 0) {
      Scene = 15;
      Wc = 0;
      //ブロックの描画
      for (int n = 0; n < 16; n++) {
        for (m = 0; m < 10; m++) {
          if ((Wd[n * 10 + m] & 0xf) > 0) {
            BGg.drawImage(Img_wall[(Wd[n * 10 + m] & 0xf) - 1], m * 6, n * 2, Graphics.TOP | Graphics.LEFT);
            if ((Wd[n * 10 + m] & 0xf) != 10) {
              Wc++;
            }// ブロック数をカウントアップ
          }
        }
      }
    } else {
      Scene = 50;
      BGg.drawImage(Img_doh[3], 18, 3, Graphics.TOP | Graphics.LEFT);
      BGg.setColor(255, 255, 255);
    }
  }

//---------------------------------------------------------------------------
  //壁表示
  private void drawWall3510(Graphics BGg) {
    // Draws background and blocks exactly as drawWall does, but changes neither Scene nor Wc; its
    // count stays local.
    int m = 0;
    //背景の描画
    for (int n = 0; n < 13; n++) {
      for (m = 0; m < 10; m++) {
        BGg.drawImage(Img_bg[0], 6 * m, 4 * n, Graphics.TOP | Graphics.LEFT);
        BGg.drawImage(Img_bg[1], 6 * m, 4 * n + 2, Graphics.TOP | Graphics.LEFT);
      }
    }

    int cnt = 0;
    //ブロックの描画
    for (int n = 0; n < 16; n++) {
      for (m = 0; m < 10; m++) {
        if ((Wd[n * 10 + m] & 0xf) > 0) {
          BGg.drawImage(Img_wall[(Wd[n * 10 + m] & 0xf) - 1], m * 6, n * 2, Graphics.TOP | Graphics.LEFT);
          if ((Wd[n * 10 + m] & 0xf) != 10) {
            cnt++;
          }// ブロック数をカウントアップ
        }
      }
    }
  }

//---------------------------------------------------------------------------
  //バウス表示
  public void drawVouse(Graphics SCg) {
    //バウス表示
    if (Vst == 4)//レーザーバウス中か？
    {
      // The laser paddle has its own image; otherwise the width picks it, 12, 18 or 24 giving
      // Img_vouse 0, 1 or 2. All are drawn at row 50.
      SCg.drawImage(Img_vouse[3], Vxp, 50, Graphics.TOP | Graphics.LEFT);
    } else {
      SCg.drawImage(Img_vouse[(Vs - 12) / 6], Vxp, 50, Graphics.TOP | Graphics.LEFT);
    }
    Vxp0 = Vxp;
  }

//---------------------------------------------------------------------------
  //ボール表示
  public void drawBall(Graphics SCg) {
    // Draws each live ball as a 2 by 2 square. In mega mode the green level rises by 16 per slot,
    // so the trail that ballMove keeps in slots 1 to 7 shades from red toward orange.
    int m = 0;
    //ボール表示
    for (m = 0; m < 8; m++) {
      if (Lv[m] == 1) {
        if (Vst == 5) {
          SCg.setColor(255, 0 + (m << 4), 0);
        } else {
          SCg.setColor(255, 255, 255);
        }
        SCg.fillRect((Txp[m]), (Typ[m]), 2, 2);
        Txp0[m] = Txp[m];
        Typ0[m] = Typ[m];
      }
    }
  }

//---------------------------------------------------------------------------
  //アイテム表示
  public void drawItem(Graphics SCg) {
    // A falling item drops one pixel per frame. It is caught when Riy is exactly 50 and Rix lies
    // above Vxp - 6 and below Vxp + Vs; it vanishes at 52. The method returns after the first
    // catch or removal, so the other slot is not drawn on that frame.
    int m = 0;

    //アイテム表示
    for (m = 0; m < 2; m++) {
      if (Riy[m] != 0) {
        //判定
        if (((50 - Riy[m]) < 1) && ((Riy[m] - 50) < 1) && (Vxp - Rix[m] < 6) && (Rix[m] - Vxp < Vs)) {
          Sc += 10;//スコア＋１０
          drawScore(SCg, false);

          // The current effect is undone before the new one starts: extra balls or the mega trail
          // are removed, a wide paddle goes back to 12 and moves 3 or 6 pixels right to keep its
          // centre, and leaving catch launches a held ball. The laser streak Lc grows on another
          // laser item and resets on anything else. Catching the same widen or catch item again
          // keeps the state.
          if (Vst == 2) {
            DisruptionOff(SCg);    //ディスラプション解除
          } else if (Vst == 5) {
            MegaBallOff(SCg);    //メガボール解除
          } else if ((Vst == 3) && (Rin[m] != 3))//エンラージ解除
          {
            if (Vs == 18) {
              Vxp += 3;
            } else {
              Vxp += 6;
            }                   //バウス位置を変え、中心を変わらないようにする
            Vs = 12;
          } else if ((Vst == 1) && (Rin[m] != 1))//キャッチ解除
          {
            Pk = 32;
          } else if ((Vst == 4) && (Rin[m] == 4))//レーザーバウス連続
          {
            Lc++;
          } else if ((Vst == 4) && (Rin[m] != 4))//レーザーバウスリセット
          {
            Lc = 0;
          }
          Vst = Rin[m];
          // Widen adds 6 to Vs up to 24 and moves 3 left to keep the centre. A paddle below x 6 is
          // then set to 3, and one past the right side is set to 45 (width 18) or 39 (width 24).
          // Example: Vs 12 at Vxp 46 becomes width 18 at 43. Slow resets T to 2, item 6 adds a
          // life, 0 opens the exit and 8 arms the floor line.
          if (Vst == 2) {
            Disruption();
          } else if (Vst == 5) {
            MegaBall();
          } else if (Vst == 3)
          //エンラージ
          {
            if (Vs < 24) {
              PlayPhrase(ph[8], 1, 127);
              Vs += 6;
              Vxp -= 3;
              if (Vxp < 6) {
                Vxp = 3;
              }
              if ((Vs == 18) && (Vxp >= 48)) {
                Vxp = 45;
              }
              if ((Vs == 24) && (Vxp >= 42)) {
                Vxp = 39;
              }
              Vxp0 = Vxp;
            }//if(Vs<24
          } else if (Vst == 7) {
            T = 2;    //スロウ
            Re = 0;
          } else if (Vst == 6) {
            PlayPhrase(ph[0], 1, 64);
            Vr++;
            drawVr(SCg);      //プレイヤー数＋１
          } else if (Vst == 0) {
            Brf = 1;
          } else if (Vst == 8) {
            Tn = 1;
          }

          Riy[m] = 0;
          return;
        } else if (Riy[m] == 50 + 2)//場外ならクリアする
        {
          Riy[m] = 0;
          return;
        } else {
          Riy[m]++;
          //アイテム表示
          SCg.drawImage(Img_item[Rin[m]], Rix[m], Riy[m], Graphics.TOP | Graphics.LEFT);
        }
      }
    }
  }

//---------------------------------------------------------------------------
  //ボール移動処理
  public void ballMove(Graphics SCg) {
    // Moves every live ball one frame once it is launched (Pk 32). Before that it only counts Pk
    // up, and plays the launch sound when it reaches 32. The target point comes from T and the S
    // and C tables, then a Bresenham-style walk steps one pixel at a time and calls ballHit at
    // each. The first hit stops the ball where ballHit left it; with no hit it lands on the
    // target.
    int n = 0;

    //Pk==32は通常時
    if (Pk == 32) {
      for (n = 0; n < 8; n++) // 8個のボール分チェックする
      {
        boolean hit = false;
        //存在するボールのみ移動処理を行う
        if (Lv[n] == 1) {
          //三角関数テーブル(C,S)から移動先を求める
          int Txp2 = Txp[n] + ((Tdx[n] * T * C[di[n]]) / 50);
          int Typ2 = Typ[n] + ((Tdy[n] * T * S[di[n]]) / 50);
          int err, step, s, e;

          int Dx = Txp2 - Txp[n];
          int Dy = Typ2 - Typ[n];
          int dx = (Dx < 0) ? (Dx * -1) : Dx;
          int dy = (Dy < 0) ? (Dy * -1) : Dy;

          // The starting pixel is tested first, so a ball already touching a block or wall bounces
          // without moving.
          if (ballHit(SCg, Txp[n], Typ[n], n)) {
            hit = true;
          }
          //移動先まで１ドットずつ壁が無いか調べる
          if (hit != true) {
            // Horizontal-major walk: err decides when y takes a step toward the target. Before
            // each x step, s or e, whichever is on the ball's side, is set to the current x, so
            // the loop runs until x reaches the target x.
            if (dx >= dy) {
              err = 2 * dy - dx;
              int Ds = 2 * (dy - dx);
              int De = 2 * dy;
              if (Dx >= 0) {
                s = Txp[n];
                e = Txp2;
                step = 1;
              } else {
                s = Txp2;
                e = Txp[n];
                step = -1;
              }

              while (s < e) {
                if (err > 0) {
                  if (Dy >= 0) {
                    Typ[n]++;
                  } else {
                    Typ[n]--;
                  }
                  err += Ds;
                } else {
                  err += De;
                }
                if (ballHit(SCg, Txp[n], Typ[n], n)) {
                  //壁が在れば着弾
                  hit = true;
                  break;
                }
                if (Dx >= 0) {
                  s = Txp[n];
                } else {
                  e = Txp[n];
                }
                Txp[n] += step;
              }
            } else {
              err = 2 * dx - dy;
              int Ds = 2 * (dx - dy);
              int De = 2 * dx;
              if (Dy >= 0) {
                s = Typ[n];
                e = Typ2;
                step = 1;
              } else {
                s = Typ2;
                e = Typ[n];
                step = -1;
              }

              while (s < e) {
                if (err > 0) {
                  if (Dx >= 0) {
                    Txp[n]++;
                  } else {
                    Txp[n]--;
                  }
                  err += Ds;
                } else {
                  err += De;
                }
                if (ballHit(SCg, Txp[n], Typ[n], n)) {
                  //壁が在れば着弾
                  hit = true;
                  break;
                }
                if (Dy >= 0) {
                  s = Typ[n];
                } else {
                  e = Typ[n];
                }
                Typ[n] += step;
              }
            }
          }
          // With no hit the ball jumps to the computed target; after a hit ballHit has already set
          // its position and direction.
          if (hit == false) {
            Txp[n] = Txp2;
            Typ[n] = Typ2;
          } else {
            // On every 50th impact T is raised but capped at 2. When the cap applies, the ball's
            // angle switches instead: di 2 or below becomes 5, anything else becomes 0. With T at
            // its usual 2, this flips the angle every 50 impacts.
            Re++;
            //着弾回数に応じてボールを加速させる
            if (Re == 50) {
              Re = 0;
              T++;
              if (T > 2) {
                T = 2;
                if (di[n] <= 2) {
                  di[n] = 5;
                } else {
                  di[n] = 0;
                }
              }
            }
          }
        }//if((Lv[a]
        //メガボール分ボールを追加する
        if (n == 0) {
          if (Vst == 5) {
            for (int o = 7; o >= 1; o--) {
              Txp[o] = Txp[o - 1];
              Typ[o] = Typ[o - 1];
              Tdx[o] = Tdx[o - 1];
              Tdy[o] = Tdy[o - 1];
              di[o] = di[o - 1];
            }
            n = 8;
          }
        }
      }//for(n
    }//if(Pk==32
    else if (Pk < 32) {
      Pk++;
      if (Pk == 32) {
        PlayPhrase(ph[6], 1, 64);
      }
    }

  }

//---------------------------------------------------------------------------
  //ボール着弾処理
  public boolean ballHit(Graphics SCg, int x, int y, int m) {

    // Tests ball m at pixel (x, y) against side walls, blocks, the paddle and the floor, bouncing
    // it by setting Tdx or Tdy, and returns true when anything was hit. The point is first clamped
    // into 4 to 62 across and 4 to 54 down, and the clamped value is written back to the ball.
    if (x < 4) {
      x = 4;
      Txp[m] = 4;
    }
    if (x > 62) {
      x = 62;
      Txp[m] = 62;
    }
    if (y < 4) {
      y = 4;
      Typ[m] = 4;
    }
    if (y > 50 + 4) {
      y = 50 + 4;
      Typ[m] = 50 + 4;
    }
    // nx and ny are copies of the clamped x and y, so Rkx, Rky, Rkww, Rkwh and jb below hold the
    // same values as Rx, Ry, Riww, Riwh and ib.
    int nx = x;
    int ny = y;

    //ブロックの位置
    int Rx, Ry, Rkx, Rky; //ブロック配列上のＸＹ位置
    int Riww, Riwh, Rkww, Rkwh; //ブロックＸＹ座標
    int ib, jb;//ブロック配列ポインタ

    // Cell under the point and the cell's top-left pixel. Example: (20, 11) gives Rx 2, Ry 4, cell
    // 42 and corner (15, 10). The ball is on the cell's right column when x equals Riww + 5, and
    // on its bottom row when y equals Riwh + 1.
    Rx = (x - 0 - 3) / 6;
    Ry = (y - 0 - 2) / 2;
    Rkx = (nx - 0 - 3) / 6;
    Rky = (ny - 0 - 2) / 2;
    Riww = Rx * 6 + 0 + 3;
    Riwh = Ry * 2 + 0 + 2;
    Rkww = Rkx * 6 + 0 + 3;
    Rkwh = Rky * 2 + 0 + 2;
    ib = Ry * 10 + Rx;
    jb = Rky * 10 + Rkx;

    //Tdx>0の場合ボールは右へ、<0ならば左へ移動中
    //Tdy>0の場合ボールは下へ、<0ならば上へ移動中
    //ボールの移動先に壁が存在する場合に跳ね返る
    if ((Tdx[m] > 0) && (Tdy[m] > 0))//ボールが右下へ移動中か？
    {
      // Corner case for a ball moving down-right. Three cells decide it: the cell diagonally ahead
      // (ib + 11) and the cells below (ib + 10) and to the right (ib + 1). If the diagonal is set
      // and the side cells are empty, the diagonal takes the hit and both axes reverse. If all
      // three are set, both side cells take a hit and both axes reverse. If the side cells are set
      // but the diagonal is empty, the ball slips 2 px onward with no bounce. Ry < 15 and Rx < 9
      // keep ib + 11 within the 160 block cells. The other three quadrants below mirror these
      // offsets.
      if ((Riww + 6 - 1 == nx)
              && (Riwh + 2 - 1 == ny)
              && (Ry < 15)
              && (Ry >= 0)
              && (Rx < 9)
              && (Rx >= 0)
              && ((Wd[ib + 11] & 0xf) != 0)
              && ((Wd[ib + 10] & 0xf) == 0)
              && ((Wd[ib + 1] & 0xf) == 0)) {
        //壁の耐久度を下げる
        if (255 != wallHit(SCg, (ib + 11), Riww + 6, Riwh + 2, 1)) {
          // A return of 255 from wallHit means a mega ball broke through, so the direction is kept
          // and the ball carries on; any other return bounces it.
          Tdx[m] = -1;
          Tdy[m] = -1;
        }
        return true;
      } else if ((Riww + 6 - 1 == nx)
              && (Riwh + 2 - 1 == ny)
              && (Ry < 15)
              && (Ry >= 0)
              && (Rx < 9)
              && (Rx >= 0)
              && ((Wd[ib + 11] & 0xf) != 0)
              && ((Wd[ib + 10] & 0xf) != 0)
              && ((Wd[ib + 1] & 0xf) != 0)) {
        //壁の耐久度を下げる
        wallHit(SCg, (ib + 10), Riww, Riwh + 2, 1);
        // Both side cells take damage, but only the second call's result decides the bounce.
        if (255 != wallHit(SCg, (ib + 1), Riww + 6, Riwh, 1)) {
          Tdx[m] = -1;
          Tdy[m] = -1;
        }
        return true;
      } else if ((Riww + 6 - 1 == nx)
              && (Riwh + 2 - 1 == ny)
              && (Ry < 15)
              && (Ry >= 0)
              && (Rx < 9)
              && (Rx >= 0)
              && ((Wd[ib + 11] & 0xf) == 0)
              && ((Wd[ib + 10] & 0xf) != 0)
              && ((Wd[ib + 1] & 0xf) != 0)) {
        Txp[m] += 2;
        Typ[m] += 2;
        return true;
      } else if ((Riww + 6 - 1 == nx) && (Riwh + 2 - 1 == ny) && (x >= 64 - 2) && (Ry < 15) && (Ry >= 0) && (Rx < 9) && (Rx >= 0) && ((Wd[ib + 10] & 0xf) != 0)) {
        //壁の耐久度を下げる
        if (255 != wallHit(SCg, (ib + 10), Riww, Riwh + 2, 1)) {
          // This case needs x at the right wall: the block below is hit and both axes reverse.
          Tdx[m] = -1;
          Tdy[m] = -1;
        }
        return true;
      } else if ((Riww + 6 - 1 == nx) && (Ry < 16) && (Rx < 9) && (Rx >= 0) && ((Wd[ib + 1] & 0xf) != 0)) {
        //壁の耐久度を下げる
        if (255 != wallHit(SCg, (ib + 1), Riww + 6, Riwh, 1)) {
          // A block to the right hits only the side, so only the horizontal direction flips.
          Tdx[m] = -1;
        }
        return true;
      } else if ((Rkww + 6 - 1 == nx) && (Rky < 16) && (Rkx < 9) && (Rkx >= 0) && ((Wd[jb + 1] & 0xf) != 0)) {
        //壁の耐久度を下げる
        if (255 != wallHit(SCg, (jb + 1), Rkww + 6, Rkwh, 1)) {
          Tdx[m] = -1;
        }
        return true;
      } else if (x >= 62) {
        // Right wall with no block in the way: x reverses and the wall sound plays.
        Tdx[m] = -1;
        PlayPhrase(ph[7], 1, 64);
        return true;
      }
    } else if ((Tdx[m] > 0) && (Tdy[m] < 0))//ボールが右上へ移動中か？
    {
      // Up-right mirror of the cases above: diagonal cell ib - 9, cell above ib - 10 and side cell
      // ib + 1, tested on the cell's right column and top row. Ry above 0 keeps ib - 10 and ib - 9
      // from going negative.
      if ((Riww + 6 - 1 == nx) && (Riwh + 0 == ny) && (Ry > 0) && (Ry <= 16) && (Rx < 9) && (Rx >= 0) && ((Wd[ib - 9] & 0xf) != 0) && ((Wd[ib - 10] & 0xf) == 0) && ((Wd[ib + 1] & 0xf) == 0)) {
        //壁の耐久度を下げる
        if (255 != wallHit(SCg, (ib - 9), Riww + 6, Riwh - 2, 1)) {
          Tdx[m] = -1;
          Tdy[m] = +1;
        }
        return true;
      } else if ((Riww + 6 - 1 == nx)
              && (Riwh + 0 == ny)
              && (Ry > 0)
              && (Ry <= 16)
              && (Rx < 9)
              && (Rx >= 0)
              && ((Wd[ib - 9] & 0xf) != 0)
              && ((Wd[ib - 10] & 0xf) != 0)
              && ((Wd[ib + 1] & 0xf) != 0)) {
        //壁の耐久度を下げる
        wallHit(SCg, (ib - 10), Riww, Riwh - 2, 1);
        if (255 != wallHit(SCg, (ib + 1), Riww + 6, Riwh, 1)) {
          Tdx[m] = -1;
          Tdy[m] = +1;
        }
        return true;
      } else if ((Riww + 6 - 1 == nx)
              && (Riwh + 0 == ny)
              && (Ry > 0)
              && (Ry <= 16)
              && (Rx < 9)
              && (Rx >= 0)
              && ((Wd[ib - 9] & 0xf) == 0)
              && ((Wd[ib - 10] & 0xf) != 0)
              && ((Wd[ib + 1] & 0xf) != 0)) {
        Txp[m] += 2;
        Typ[m] -= 2;
        return true;
      } else if ((Riww + 6 - 1 == nx) && (Riwh + 0 == ny) && (x >= 64 - 2) && (Ry > 0) && (Ry <= 16) && (Rx <= 9) && (Rx >= 0) && ((Wd[ib - 10] & 0xf) != 0)) {
        //壁の耐久度を下げる
        if (255 != wallHit(SCg, (ib - 10), Riww, Riwh - 2, 1)) {
          Tdx[m] = -1;
          Tdy[m] = +1;
        }
        return true;
      } else if ((Riww + 6 - 1 == nx) && (Ry < 16) && (Rx < 9) && (Rx >= 0) && ((Wd[ib + 1] & 0xf) != 0)) {
        //壁の耐久度を下げる
        if (255 != wallHit(SCg, (ib + 1), Riww + 6, Riwh, 1)) {
          Tdx[m] = -1;
        }
        return true;
      } else if ((Rkww + 6 - 1 == nx) && (Rky < 16) && (Rkx < 9) && (Rkx >= 0) && ((Wd[jb + 1] & 0xf) != 0)) {
        //壁の耐久度を下げる
        if (255 != wallHit(SCg, (jb + 1), Rkww + 6, Rkwh, 1)) {
          Tdx[m] = -1;
        }
        return true;
      } else if (x >= 62) {
        Tdx[m] = -1;
        PlayPhrase(ph[7], 1, 64);
        return true;
      }
    } else if ((Tdx[m] < 0) && (Tdy[m] > 0))//ボールが左下へ移動中か？
    {
      // Down-left mirror: diagonal ib + 9, below ib + 10 and side ib - 1, tested on the cell's
      // left column (x equals Riww). Rx above 0 keeps ib - 1 on the same row.
      if ((Riww == nx) && (Riwh + 2 - 1 == ny) && (Ry < 15) && (Ry >= 0) && (Rx <= 9) && (Rx > 0) && ((Wd[ib + 9] & 0xf) != 0) && ((Wd[ib - 1] & 0xf) == 0) && ((Wd[ib + 10] & 0xf) == 0)) {
        //壁の耐久度を下げる
        if (255 != wallHit(SCg, (ib + 9), Riww - 6, Riwh + 2, 1)) {
          Tdx[m] = +1;
          Tdy[m] = -1;
        }
        return true;
      } else if ((Riww == nx) && (Riwh + 2 - 1 == ny) && (Ry < 15) && (Ry >= 0) && (Rx <= 9) && (Rx > 0) && ((Wd[ib + 9] & 0xf) != 0) && ((Wd[ib - 1] & 0xf) != 0) && ((Wd[ib + 10] & 0xf) != 0)) {
        //壁の耐久度を下げる
        wallHit(SCg, (ib - 1), Riww - 6, Riwh, 1);
        if (255 != wallHit(SCg, (ib + 10), Riww, Riwh + 2, 1)) {
          Tdx[m] = +1;
          Tdy[m] = -1;
        }
        return true;
      } else if ((Riww == nx) && (Riwh + 2 - 1 == ny) && (Ry < 15) && (Ry >= 0) && (Rx <= 9) && (Rx > 0) && ((Wd[ib + 9] & 0xf) == 0) && ((Wd[ib - 1] & 0xf) != 0) && ((Wd[ib + 10] & 0xf) != 0)) {
        Txp[m] -= 2;
        Typ[m] += 2;
        return true;
      } else if ((Riww == nx) && (Riwh + 2 - 1 == ny) && (x <= 4) && (Ry < 15) && (Ry >= 0) && (Rx <= 9) && (Rx >= 0) && ((Wd[ib + 10] & 0xf) != 0)) {
        //壁の耐久度を下げる
        if (255 != wallHit(SCg, (ib + 10), Riww, Riwh + 2, 1)) {
          Tdx[m] = +1;
          Tdy[m] = -1;
        }
        return true;
      } else if ((Riww == nx) && (Ry < 16) && (Rx <= 9) && (Rx > 0) && ((Wd[ib - 1] & 0xf) != 0)) {
        //壁の耐久度を下げる
        if (255 != wallHit(SCg, (ib - 1), Riww - 6, Riwh, 1)) {
          Tdx[m] = +1;
        }
        return true;
      } else if ((Rkww == nx) && (Rky < 16) && (Rkx <= 9) && (Rkx > 0) && ((Wd[jb - 1] & 0xf) != 0)) {
        //壁の耐久度を下げる
        if (255 != wallHit(SCg, (jb - 1), Rkww - 6, Rkwh, 1)) {
          Tdx[m] = +1;
        }
        return true;
      } else if (x <= 4) {
        Tdx[m] = +1;
        PlayPhrase(ph[7], 1, 64);
        return true;
      }
    } else if ((Tdx[m] < 0) && (Tdy[m] < 0))//ボールが左上へ移動中か？
    {
      // Up-left mirror: diagonal ib - 11, above ib - 10 and side ib - 1, tested at the cell's
      // top-left pixel.
      if ((Riww == nx) && (Riwh == ny) && (Ry > 0) && (Ry <= 16) && (Rx <= 9) && (Rx > 0) && ((Wd[ib - 11] & 0xf) != 0) && ((Wd[ib - 10] & 0xf) == 0) && ((Wd[ib - 1] & 0xf) == 0)) {
        //壁の耐久度を下げる
        if (255 != wallHit(SCg, (ib - 11), Riww - 6, Riwh - 2, 1)) {
          Tdx[m] = +1;
          Tdy[m] = +1;
        }
        return true;
      } else if ((Riww == nx) && (Riwh == ny) && (Ry > 0) && (Ry <= 16) && (Rx <= 9) && (Rx > 0) && ((Wd[ib - 11] & 0xf) != 0) && ((Wd[ib - 10] & 0xf) != 0) && ((Wd[ib - 1] & 0xf) != 0)) {
        //壁の耐久度を下げる
        wallHit(SCg, (ib - 1), Riww - 6, Riwh, 1);
        if (255 != wallHit(SCg, (ib - 10), Riww, Riwh - 2, 1)) {
          Tdx[m] = +1;
          Tdy[m] = +1;
        }
        return true;
      } else if ((Riww == nx) && (Riwh == ny) && (Ry > 0) && (Ry <= 16) && (Rx <= 9) && (Rx > 0) && ((Wd[ib - 11] & 0xf) == 0) && ((Wd[ib - 10] & 0xf) != 0) && ((Wd[ib - 1] & 0xf) != 0)) {
        Txp[m] -= 2;
        Typ[m] -= 2;
        return true;
      } else if ((Riww == nx) && (Riwh == ny) && (x <= 4) && (Ry > 0) && (Ry <= 16) && (Rx <= 9) && (Rx >= 0) && ((Wd[ib - 10] & 0xf) != 0)) {
        //壁の耐久度を下げる
        if (255 != wallHit(SCg, (ib - 10), Riww, Riwh - 2, 1)) {
          Tdx[m] = +1;
          Tdy[m] = +1;
        }
        return true;
      } else if ((Riww == nx) && (Ry < 16) && (Rx <= 9) && (Rx > 0) && ((Wd[ib - 1] & 0xf) != 0)) {
        //壁の耐久度を下げる
        if (255 != wallHit(SCg, (ib - 1), Riww - 6, Riwh, 1)) {
          Tdx[m] = +1;
        }
        return true;
      } else if ((Rkww == nx) && (Rky < 16) && (Rkx <= 9) && (Rkx > 0) && ((Wd[jb - 1] & 0xf) != 0)) {
        //壁の耐久度を下げる
        if (255 != wallHit(SCg, (jb - 1), Rkww - 6, Rkwh, 1)) {
          Tdx[m] = +1;
        }
        return true;
      } else if (x <= 4) {
        Tdx[m] = +1;
        PlayPhrase(ph[7], 1, 64);
        return true;
      }
    }
    // No corner or side case matched, so only the vertical direction is tested. A falling ball
    // meets the paddle row, blocks below and the floor; a rising ball meets blocks above and the
    // ceiling.
    if (Tdy[m] > 0)//ボールが下へ移動中か？
    {
      //バウスの高さにあるか？
      if (((ny >= 50) && (ny <= 50))) {
        //バウスの当たり判定
        if ((nx >= Vxp) && (x <= Vxp + Vs)) {
          // The paddle is hit when the ball is on row 50 and x lies from Vxp to Vxp + Vs. The ball
          // goes back to row 48 heading up, and its offset from the paddle's left edge picks one
          // of six segments.
          Tdy[m] = -1;
          Typ[m] = 50 - 2;
          int Vc = nx - Vxp;//偏り具合
          int Vy = x - Vxp;//偏り具合

          // Segments are Vs / 6 wide: 2, 3 or 4 pixels. An offset past the fifth boundary,
          // including Vs itself, falls in segment 5.
          if (Tdx[m] > 0) {
            if (Vs == 12) {
              if (Vc < 2) {
                di[m] = 0;
              } else if (Vc < 2 * 2) {
                di[m] = 1;
              } else if (Vc < 3 * 2) {
                di[m] = 2;
              } else if (Vc < 4 * 2) {
                di[m] = 3;
              } else if (Vc < 5 * 2) {
                di[m] = 4;
              } else {
                di[m] = 5;
              }
            } else if (Vs == 18) {
              if (Vc < 3) {
                di[m] = 0;
              } else if (Vc < 3 * 2) {
                di[m] = 1;
              } else if (Vc < 3 * 3) {
                di[m] = 2;
              } else if (Vc < 3 * 4) {
                di[m] = 3;
              } else if (Vc < 3 * 5) {
                di[m] = 4;
              } else {
                di[m] = 5;
              }
            } else if (Vs == 24) {
              if (Vc < 4) {
                di[m] = 0;
              } else if (Vc < 4 * 2) {
                di[m] = 1;
              } else if (Vc < 4 * 3) {
                di[m] = 2;
              } else if (Vc < 4 * 4) {
                di[m] = 3;
              } else if (Vc < 4 * 5) {
                di[m] = 4;
              } else {
                di[m] = 5;
              }
            }
          } else if (Vs == 12) {
            if (Vy < 2) {
              di[m] = 0;
            } else if (Vy < 2 * 2) {
              di[m] = 1;
            } else if (Vy < 3 * 2) {
              di[m] = 2;
            } else if (Vy < 4 * 2) {
              di[m] = 3;
            } else if (Vy < 5 * 2) {
              di[m] = 4;
            } else {
              di[m] = 5;
            }
          } else if (Vs == 18) {
            if (Vy < 3) {
              di[m] = 0;
            } else if (Vy < 3 * 2) {
              di[m] = 1;
            } else if (Vy < 3 * 3) {
              di[m] = 2;
            } else if (Vy < 3 * 4) {
              di[m] = 3;
            } else if (Vy < 3 * 5) {
              di[m] = 4;
            } else {
              di[m] = 5;
            }
          } else if (Vs == 24) {
            if (Vy < 4) {
              di[m] = 0;
            } else if (Vy < 4 * 2) {
              di[m] = 1;
            } else if (Vy < 4 * 3) {
              di[m] = 2;
            } else if (Vy < 4 * 4) {
              di[m] = 3;
            } else if (Vy < 4 * 5) {
              di[m] = 4;
            } else {
              di[m] = 5;
            }
          }
          // Example: Vs 12 with offset 7 is segment 3, which Dg maps to +7, so Tdx becomes +1 and
          // di 7, a steep rise to the right. Offset 0 is segment 0, Dg -1, so the ball leaves left
          // and shallow.
          di[m] = Dg[di[m]];
          if (di[m] < 0) {
            Tdx[m] = -1;
            di[m] = di[m] * -1;
          } else {
            Tdx[m] = +1;
          }
          // With catch active the ball is held again: Pk 0 makes ballMove count it back up to 32
          // while keyHandler keeps it on the paddle.
          if (Vst == 1)//キャッチの場合
          {
            Pk = 0;
            PlayPhrase(ph[1], 1, 64);
          } else {
            PlayPhrase(ph[6], 1, 64);
          }

          return true;
        } else if (Tn != 0) {
          Tn = 0;
          Tdy[m] = -1;
          return true;
        }
      } else {
        // Not on the paddle row: a block below bounces the ball up. Ry below 15 keeps ib + 10
        // within the 160 filled cells.
        if ((Riwh + 2 - 1 == ny) && (Ry < 15) && (Ry >= 0) && ((Wd[ib + 10] & 0xf) != 0)) {
          //壁の耐久度を下げる
          if (255 != wallHit(SCg, (ib + 10), Riww, Riwh + 2, 1)) {
            Tdy[m] = -1;
          }
          return true;
        } else if ((Rkwh + 2 - 1 == ny) && (Rky < 15) && (Rky >= 0) && ((Wd[jb + 10] & 0xf) != 0)) {
          //壁の耐久度を下げる
          if (255 != wallHit(SCg, (jb + 10), Rkww, Rkwh + 2, 1)) {
            Tdy[m] = -1;
          }
          return true;
        } else if (ny >= 50 + 4) {
          //ボール落下
          Lv[m] = 0;
          // The ball has reached the floor and dies. A miss is counted only when no ball is left,
          // or at once in mega mode, where only ball 0 is tested. Losing the last life turns the
          // miss into game over (Scene 30).
          int vf = 0;
          for (vf = 0; vf < 8; vf++) {
            if (Lv[vf] == 1) {
              break;
            }
          }//for

          // The message stays visible because run waits two seconds in Scene 25 before the repaint
          // that rebuilds the frame; boss hits in Doh are also cleared.
          if ((vf == 8) || (Vst == 5)) {
            Scene = 25;//ボールが下に漏れたらミス
            SCg.setColor(255, 255, 255);
            SCg.drawString("You missed!", 4, 37, Graphics.TOP | Graphics.LEFT);
            Doh = 0;
            if (Vr > 0) {
              Vr--;
            }
            if (Vr == 0) {
              Scene = 30;
            }
          }
          return true;
        }
      }
    } else {
      // Moving up: a block above bounces the ball down when y is on the cell's top row; Ry above 0
      // keeps ib - 10 valid.
      if ((Riwh == y) && (Ry < 17) && (Ry > 0) && ((Wd[ib - 10] & 0xf) != 0)) {
        //壁の耐久度を下げる
        if (255 != wallHit(SCg, (ib - 10), Riww, Riwh - 2, 1)) {
          Tdy[m] = +1;
        }
        return true;
      } else if ((Rkwh == y) && (Rky < 17) && (Rky > 0) && ((Wd[jb - 10] & 0xf) != 0)) {
        //壁の耐久度を下げる
        if (255 != wallHit(SCg, (jb - 10), Rkww, Rkwh - 2, 1)) {
          Tdy[m] = +1;
        }
        return true;
      } else if (y <= 4) {
        Tdy[m] = +1;
        PlayPhrase(ph[7], 1, 64);
        return true;
      }
    }
    return false;
  }

//---------------------------------------------------------------------------
  //壁着弾後
  public int wallHit(Graphics SCg, int i, int Riww, int Riwh, int Ldt) {
    // Applies Ldt points of damage to cell i and returns what is left. Type 10 is never removed;
    // in a boss round each hit counts toward 30, and the call returns 0. Type 9 without the mega
    // ball loses hits from bits 4 to 7. Any other block breaks at once for 1 point and uses 1
    // damage, or returns 255 under the mega ball so that callers skip the bounce.
    if ((Wd[i] & 0xf) != 10) {
      if (((Wd[i] & 0xf) == 9) && (Vst != 5))//強化壁でありＭｅｇａボールでない場合
      {
        PlayPhrase(ph[9], 1, 64);
        // Example: bits 4 to 7 hold 3 and Ldt is 5; 80 - 48 is not negative, so Ldt becomes 2, the
        // hits are cleared, the block breaks and 2 is returned for a strong laser to spend
        // elsewhere. With Ldt 1 the same block drops to 2 hits and 0 is returned.
        if ((Ldt << 4) - (Wd[i] & 0xf0) >= 0) {
          Ldt = Ldt - ((Wd[i] & 0xf0) >> 4);
          Wd[i] &= ~0xf0;
        } else {
          Wd[i] -= Ldt << 4;
          Ldt = 0;
        }
        if ((Wd[i] & 0xf0) == 0)//ブロックが壊れた場合
        {
          Sc += Rd * 2;//スコア加算
          drawScore(SCg, false);
          wallBreak(BGg, Riww, Riwh, i);
          // Clearing the whole int empties the cell, background bits included, so wallBreak must
          // run before this because it reads those bits.
          Wd[i] &= 0;
        }
        return Ldt;
      } else {
        PlayPhrase(ph[11], 1, 64);
        Sc++;//スコア加算
        drawScore(SCg, false);
        // Returning Ldt - 1 lets a strong laser with power 5 break up to five plain blocks.
        Ldt = Ldt - 1;
        wallBreak(BGg, Riww, Riwh, i);
        Wd[i] &= 0;
        if (Vst == 5)//メガボール分？
        {
          return 255;//バウンドをさせないための境界値を返す
        } else {
          return Ldt;//残りの打撃力を返す
        }
      }
    }//ブロック強度１０か？
    else {
      // Type 10 cells stay; only during a boss round do hits on them count against the boss, and
      // Dc = 1 starts its flash.
      if (Rd % 11 == 0)//強度１０のブロックの処理
      {
        Doh++;
        Dc = 1;
        PlayPhrase(ph[2], 1, 64);
        if (Doh == 30) {
          Sc += 100;
          drawScore(SCg, false);
          Doh = 0;
          DLT = 0;
          Scene = 70;
        }
      } else {
        PlayPhrase(ph[10], 1, 64);
      }
      return 0;
    }
  }

//---------------------------------------------------------------------------
  //壁破壊
  public void wallBreak(Graphics BGg, int Riww, int Riwh, int i) {
    // Redraws the broken cell's background tile into BGbuf and may release an item. Riww - 3 and
    // Riwh - 2 turn the hit-test corner back into BGbuf pixels: cell (2, 4) has corner (15, 10)
    // and tile position (12, 8), where drawWall drew it.
    int n;
    Wc--;  //ブロック数をカウントダウン
    // Bits 16 to 19 are 1 or 2 in cells roundDataRead filled, giving Img_bg[0] or Img_bg[1].
    BGg.drawImage(Img_bg[((Wd[i] & 0xf0000) >> 16) - 1], Riww - 3, Riwh - 2, Graphics.TOP | Graphics.LEFT);
    //アイテムを取得可能性を持っているか？
    if (((Wd[i] & 0x40) == 0x40) && ((Wd[i] & 0x9) != 0x9)) {
      // An item drops only if bit 0x40 is set and the low bits 0x9 are not both set. It goes into
      // the first slot with no falling item; if both slots are busy nothing drops and next_item
      // does not move.
      for (n = 0; n < 2; n++) {
        //アイテムが表示されていない場合
        if (Riy[n] == 0) {
          Rix[n] = Riww;         //アイテムをＸ座標に設定
          Riy[n] = Riwh;          //アイテムをＹ座標に設定
          Rin[n] = Id[next_item];     //アイテム種別を設定
          next_item++;
          return;
        }
      }
    }
  }

//---------------------------------------------------------------------------
  //ディスラプション
  public void Disruption() {
    // Splits play into eight balls, copied from the highest live ball (smallest Typ); slot 0 is
    // where the search starts, live or not. Dead slots take that ball's position and motion. Then
    // slots 1 to 3 and 5 to 7 reverse x, y or both where they were dead. Slots 4 to 7 all get the
    // other extreme angle: di 5 if the source's was below 3, else 0. All eight are then marked
    // live.
    int m = 0;
    int Maxp = 0;
    for (m = 1; m < 8; m++) {
      if (Lv[m] == 1) {
        if (Typ[m] < Typ[Maxp]) {
          Maxp = m;
        }
      }
    }
    int Dnx = Txp[Maxp];
    int Dny = Typ[Maxp];
    int Dnx0 = Txp0[Maxp];
    int Dny0 = Typ0[Maxp];
    int Dnvx = Tdx[Maxp];
    int Dnvy = Tdy[Maxp];
    int Dnvx2 = Dnvx * -1;
    int Dnvy2 = Dnvy * -1;
    int Ddi = di[Maxp];
    for (m = 0; m < 8; m++) {
      if (Lv[m] == 0) {
        Txp[m] = Dnx;
        Typ[m] = Dny;
        Txp0[m] = Dnx0;
        Typ0[m] = Dny0;
        Tdx[m] = Dnvx;
        Tdy[m] = Dnvy;
        di[m] = Ddi;
      }
    }
    if (Lv[1] == 0) {
      Tdx[1] = Dnvx2;
      Tdy[1] = Dnvy2;
    }
    if (Lv[2] == 0) {
      Tdx[2] = Dnvx2;
    }
    if (Lv[3] == 0) {
      Tdy[3] = Dnvy2;
    }
    if (Ddi < 3) {
      di[4] = 5;
    } else {
      di[4] = 0;
    }
    di[5] = di[6] = di[7] = di[4];
    if (Lv[5] == 0) {
      Tdx[5] = Dnvx2;
      Tdy[5] = Dnvy2;
    }
    if (Lv[6] == 0) {
      Tdx[6] = Dnvx2;
    }
    if (Lv[7] == 0) {
      Tdy[7] = Dnvy2;
    }

    for (m = 0; m < 8; m++) {
      Lv[m] = 1;
    }
  }

//---------------------------------------------------------------------------
  //ディスラプションオフ
  public void DisruptionOff(Graphics SCg) {
    // Keeps one ball: slots 1 to 7 are marked dead, the highest of all eight by Typ, live or not,
    // is copied into slot 0, and slot 0 is made live.
    int m = 0;
    int Maxp = 0;
    //最も上にあるボールを残す
    for (m = 1; m < 8; m++) {
      Lv[m] = 0;
      if (Typ[m] < Typ[Maxp]) {
        Maxp = m;
      }
    }
    Txp[0] = Txp[Maxp];
    Typ[0] = Typ[Maxp];
    Txp0[0] = Txp0[Maxp];
    Typ0[0] = Typ0[Maxp];
    Tdx[0] = Tdx[Maxp];
    Tdy[0] = Tdy[Maxp];
    di[0] = di[Maxp];
    Lv[0] = 1;
  }

//---------------------------------------------------------------------------
  //メガボール
  public void MegaBall() {
    // Same setup as Disruption but without the spread: every dead slot takes the highest ball's
    // state and all eight are live. ballMove then turns slots 1 to 7 into a trail behind ball 0.
    int m = 0;
    int Maxp = 0;
    for (m = 1; m < 8; m++) {
      if (Lv[m] == 1) {
        if (Typ[m] < Typ[Maxp]) {
          Maxp = m;
        }
      }
    }
    int Dnx = Txp[Maxp];
    int Dny = Typ[Maxp];
    int Dnx0 = Txp0[Maxp];
    int Dny0 = Typ0[Maxp];
    int Dnvx = Tdx[Maxp];
    int Dnvy = Tdy[Maxp];
    int Dnvx2 = Dnvx * -1;
    int Dnvy2 = Dnvy * -1;
    int Ddi = di[Maxp];
    for (m = 0; m < 8; m++) {
      if (Lv[m] == 0) {
        Txp[m] = Dnx;
        Typ[m] = Dny;
        Txp0[m] = Dnx0;
        Typ0[m] = Dny0;
        Tdx[m] = Dnvx;
        Tdy[m] = Dnvy;
        di[m] = Ddi;
      }
    }
    for (m = 0; m < 8; m++) {
      Lv[m] = 1;
    }
  }

//---------------------------------------------------------------------------
  //メガボールオフ
  public void MegaBallOff(Graphics SCg) {
    // Only slot 0 stays live; it is the ball ballMove moved and tested in mega mode, so play
    // continues from it.
    int m = 0;

    for (m = 1; m < 8; m++) {
      Lv[m] = 0;
    }
  }

//---------------------------------------------------------------------------
  //サンダー表示
  public void drawThunder(Graphics SCg) {
    // While armed, draws the floor line from x 4 to 42 at y 55, cycling red, green and blue on
    // successive frames.
    if (Tn != 0) {
      if (Tn == 1) {
        SCg.setColor(255, 0, 0);
        Tn = 2;
      } else if (Tn == 2) {
        SCg.setColor(0, 255, 0);
        Tn = 3;
      } else if (Tn == 3) {
        SCg.setColor(0, 0, 255);
        Tn = 1;
      }
      SCg.drawLine(4, 55, 4 + 38, 55);//下側の線
    }//if
  }

//---------------------------------------------------------------------------
  //レーザー表示
  public void drawLaser(Graphics SCg) {
    // Moves each shot up 2 pixels per frame and damages blocks it meets. Lx1 and Lx2 are the cells
    // under x + 1 and x + 4 of the shot. When Liy equals the row's top edge, the cell above (ib -
    // 10) is struck. A plain shot stops at its first block; a strong one (Ll 1) spends Lh, which
    // starts at 5, through the leftover wallHit returns. A shot reaching y 4 or less is cleared
    // and the method returns, so the other slot waits a frame.
    int Lx1, Lx2, Ry1, Ry2, Rx1, Rx2;
    int ib = 0;
    for (int n = 0; n < 2; n++) {
      if (Liy[n] != 0)//レーザーが画面内にある場合
      {
        Lx1 = (Lix[n] + 1 - 0 - 3) / 6;//レーザー左端のブロックＸ位置
        Ry1 = (Liy[n] - 0 - 2) / 2;//ブロックＹ位置
        Lx2 = (Lix[n] + 3 + 1 - 0 - 3) / 6;//レーザー右端のブロックＸ位置
        Rx1 = Lx1 * 6 + 3;
        Ry2 = Ry1 * 2 + 0 + 2;
        Rx2 = Lx2 * 6 + 0 + 3;
        ib = Ry1 * 10 + Lx1;
        int ib2 = Ry1 * 10 + Lx2;
        //ブロックとの衝突
        if ((Ry1 > 0) && (Ry1 <= 16))//ブロックの範囲内か
        {
          if (Liy[n] == Ry2)//ぶつかる位置か？
          {
            if ((Wd[ib - 10] & 0xf) != 0)//ブロックが在る場合
            {
              if (Ll[n] == 0)//強化レーザーでない場合
              {
                wallHit(SCg, (ib - 10), Rx1, Ry2 - 2, 1);
                Lh[n] = 0;
              }//if(Ll lv=0
              else {
                //壁の耐久度を下げる
                Lh[n] = wallHit(SCg, (ib - 10), Rx1, Ry2 - 2, Lh[n]);
              }
            }//if((Wd[ib-10]
            // Example: Lix 24 covers cells 3 and 4 and can hit both, while Lix 20 gives cell 3
            // twice and the ib != ib2 test hits it once.
            if (((Wd[ib2 - 10] & 0xf) != 0) && (ib != ib2))//ブロックが在る場合
            {
              if (Ll[n] == 0)//強化レーザーでない場合
              {
                wallHit(SCg, (ib2 - 10), Rx2, Ry2 - 2, 1);
                Lh[n] = 0;
              }//if(Ll lv=0
              else if (Lh[n] != 0) {
                //壁の耐久度を下げる
                Lh[n] = wallHit(SCg, (ib2 - 10), Rx2, Ry2 - 2, Lh[n]);
              }
            }//if((Wd[ib2-10]
            // Power used up: the slot is freed and reset to level 0 and power 5, ready for the
            // next shot.
            if (Lh[n] == 0)//パワーが尽きたら消す
            {
              Liy[n] = 0;
              Ll[n] = 0;  //レーザーレベル
              Lh[n] = 5;  //レーザーパワー
            }//if(Lh==0
          }//if(Liy==Ry
        }//if((Ry>0
        if (Liy[n] > 4) {
          Liy[n] -= 2;
          if (Ll[n] == 0) {
            SCg.drawImage(Img_laser[0], Lix[n], Liy[n], Graphics.TOP | Graphics.LEFT);
          } else {
            SCg.drawImage(Img_laser[1], Lix[n], Liy[n], Graphics.TOP | Graphics.LEFT);
          }
        } else {
          Liy[n] = 0;
          Ll[n] = 0;  //レーザーレベル
          Lh[n] = 5;  //レーザーパワー
          return;
        }
      }//if((Liy
    }//for
  }

//---------------------------------------------------------------------------
  //DOH表示
  public void drawDohcolor(Graphics BGg) {
    // While Dc is 1 to 4, draws boss frame Dc - 1 into BGbuf and moves on; after frame 3 Dc
    // returns to 0. A flash therefore lasts four frames and leaves Img_doh[3] drawn, the image
    // drawWall uses.
    if (Dc > 0) {
      BGg.drawImage(Img_doh[Dc - 1], 18, 3, Graphics.TOP | Graphics.LEFT);
      Dc++;

      if (Dc >= 5) {
        Dc = 0;
      }
    }//if(Dc>0

  }

//---------------------------------------------------------------------------
  //DOHレーザー表示
  public void drawDohLaser(Graphics SCg) {
    // Boss attack timed by DLT. From frame 100 two eye dots blink red, green and blue. At 150 both
    // beams start from (28, 14) and (39, 14) aimed at y 52 and one of the x targets 10, 25, 40 or
    // 55, picked by where the paddle is. On later frames each call moves both beams and draws
    // their new segments.
    int i = 0;
    int dx = 0;
    int dy = 0;
    int e = 0;
    int s = 0;
    int step = 0;
    int err = 0;
    int D = 0;
    //DOHレーザー表示
    DLT++;
    if (DLT >= 100) {
      if (Dlf == 1) {
        SCg.setColor(255, 0, 0);
        Dlf = 2;
      } else if (Dlf == 2) {
        SCg.setColor(0, 255, 0);
        Dlf = 3;
      } else if (Dlf == 3) {
        SCg.setColor(0, 0, 255);
        Dlf = 1;
      }
      SCg.fillArc(29, 11, 3, 3, 0, 360);
      SCg.fillArc(38, 11, 3, 3, 0, 360);

      //ＤＯＨレーザー発射
      if (DLT == 150) {
        // Vxp + 6 is the centre of a 12-pixel paddle. Example: Vxp 20 gives 26, which is not below
        // 18 but is below 33, so the target x is 25.
        if (Vxp + 6 < 24 - 6) {
          DLxe = 10;
          DLye = 52;
        } else if (Vxp + 6 < 39 - 6) {
          DLxe = 10 + 15;
          DLye = 52;
        } else if (Vxp + 6 < 54 - 6) {
          DLxe = 10 + 15 * 2;
          DLye = 52;
        } else {
          DLxe = 10 + 15 * 3;
          DLye = 52;
        }

        DLx[0] = 28;
        DLy[0] = 14;
        DLx[1] = 39;
        DLy[1] = 14;
        DLxb[0] = 28;
        DLyb[0] = 14;
        DLxb[1] = 39;
        DLyb[1] = 14;
        PlayPhrase(ph[12], 1, 64);
      } else if (DLT >= 150)//レーザー移動
      {
        for (i = 0; i < 2; i++)//一対の線発射
        {

          dx = DLxe - DLx[i];
          dy = DLye - DLy[i];
          int Dv = 3;
          if (dx < 0) {
            dx *= -1;
          }
          if (dy < 0) {
            dy *= -1;
          }

          // Bresenham step along the longer axis: err starts at half the long span, and the short
          // axis steps whenever err drops below 0. The loop moves the long axis four times and the
          // short one at most three times per frame. When the beam is past the target on the long
          // axis, it is placed on the target and walked back toward its old position.
          if (dx > dy) {
            if (DLx[i] > DLxe) {
              step = (DLy[i] > DLye) ? 1 : -1;
              s = DLx[i];
              DLx[i] = DLxe;
              e = s;
              DLy[i] = DLye;
            } else {
              step = (DLy[i] < DLye) ? 1 : -1;
              e = DLxe;
            }

            err = dx >> 1;

            for (D = 0; ++DLx[i] <= e; D++) {
              if (D >= Dv) {
                break;
              }
              if ((err -= dy) < 0) {
                err += dx;
                DLy[i] += step;
              }
            }//for(D
          }//e
          else {
            if (DLy[i] > DLye) {
              step = (DLx[i] > DLxe) ? 1 : -1;
              s = DLy[i];
              DLy[i] = DLye;
              e = s;
              DLx[i] = DLxe;
            } else {
              step = (DLx[i] < DLxe) ? 1 : -1;
              e = DLye;
            }

            err = dy >> 1;

            for (D = 0; ++DLy[i] <= e; D++) {
              if (D >= Dv) {
                break;
              }
              if ((err -= dx) < 0) {
                err += dy;
                DLx[i] += step;
              }
            }//for(D
          }//x>y
          SCg.setColor(255, 255, 0);
          SCg.drawLine(DLx[i], DLy[i], DLxb[i], DLyb[i]);
          DLxb[i] = DLx[i];
          DLyb[i] = DLy[i];
          // A beam point on rows 50 or 51 over the paddle costs a life like a missed ball and
          // restarts the timer; losing the last life gives game over.
          if ((DLy[i] >= 50) && (DLy[i] < 52) && (DLx[i] >= Vxp) && (DLx[i] < Vxp + Vs)) {
            Scene = 25;//ぶつかったらミス
            SCg.setColor(255, 255, 255);
            SCg.drawString("Ouch!", 33 - 11, 37, Graphics.TOP | Graphics.LEFT);
            Doh = 0;
            if (Vr > 0) {
              Vr--;//バウス数を１減らす
            }
            if (Vr == 0) {
              Scene = 30;//バウスがなければゲームオーバー
            }
            DLT = 0;
            break;
          }
        }//for
        // When beam 0's last drawn y is 54, the attack cycle restarts from DLT 0.
        if (DLyb[0] == 50 + 4) {
          DLT = 0;
        }
        return;
      }
    }//DLT>=100
  }

//---------------------------------------------------------------------------
  //ブレーク表示
  public void drawBreak(Graphics SCg) {
    // While the exit is open, draws the gap at x 63 from y 50 to 52 in cycling colours; keyHandler
    // starts the warp when the paddle reaches the right limit.
    if (Brf != 0) {
      if (Brf == 1) {
        SCg.setColor(255, 0, 0);
        Brf = 2;
      } else if (Brf == 2) {
        SCg.setColor(0, 255, 0);
        Brf = 3;
      } else if (Brf == 3) {
        SCg.setColor(0, 0, 255);
        Brf = 1;
      }
      SCg.drawLine(63, 50, 63, 50 + 2);//右側の出口
    }//if
  }

//---------------------------------------------------------------------------
  //ラウンドデータ読み込み
  public void roundDataRead(int sstn) {
    // Loads round sstn, counted from 1, into Wd and Id. wall.dat has 20 bytes per round, one bit
    // per cell with the most significant bit first, for 160 cells. kind.dat has one byte per set
    // bit in the same order, and item.dat two item codes per byte ended by 255. Exceptions are
    // swallowed, so a short or missing file leaves the cells as far as they were filled.
    try {
      DataInputStream in;
      byte[] wall = new byte[2];
      byte[] kind = new byte[2];
      int item_offset = 0;
      int k = 0;
      int m = 0;
      int n = 0;
      int a = 0;
      int b = 0;

      // 壁バッファをクリアしておく
      for (m = 0; m < 8; ++m) {
        // Resets all 160 cells to background only, rows alternating between tile 1 and tile 2,
        // which also removes the previous round's blocks.
        for (n = 0; n < 10; ++n) {
          Wd[n + m * 20] = 1 << 16;//背景パターン１
          Wd[n + m * 20 + 10] = 2 << 16;//背景パターン２
        }
      }

      //壁データ読み込み
      Class cls = Class.forName("Arkanoid");
      in = new DataInputStream(cls.getResourceAsStream("wall.dat"));
      DataInputStream in2 = new DataInputStream(cls.getResourceAsStream("kind.dat"));

      //ラウンド毎のkind.datのバイト数（１バイトずつ格納）
      int[] uu = {2831143, 1025583423, 857086259, 1061759283,
        658986061, 824783657, 1061169950, 1211053399,
        456336727, 1378175529, 1413634341, 859653933,
        1076843833, 759315251, 1529432387, 760298833,
        908800793, 861813065, 622608173, 557011785,
        490291516, 624248633, 859267147, 894514495,
        1193424179};
      //ラウンド毎のitem.datのバイト数（１バイトずつ格納）
      int[] ll = {263171, 67437828, 67306241, 67372036,
        16974852, 67371267, 84083458, 100926468,
        33620487, 67306500, 84149251, 17044227,
        67372547, 33751809, 151258885, 50594563,
        50594052, 101123333, 100926721, 83953415,
        33948934, 17039877, 17040644, 34013957,
        17039617};

      // Wall data is a fixed size, so (sstn - 1) * 20 bytes are skipped; round 3 starts at byte
      // 40.
      in.skipBytes((sstn - 1) * 20);//対象ラウンドの壁データまで読み飛ばす
      int d = 0;
      //kindを選択し、読み飛ばす。
      d = 0;
      // kind.dat and item.dat entries vary in size, so the offset is the sum of the first sstn
      // bytes of a table that packs four byte counts into each int, high byte first. Example: sstn
      // 6 adds all four bytes of the first int and the top two bytes of the second.
      for (b = 0; b < sstn / 4; b++) {
        d += (uu[b] >> 24) & 0xff;
        d += (uu[b] >> 16) & 0xff;
        d += (uu[b] >> 8) & 0xff;
        d += uu[b] & 0xff;
      }
      for (a = 0; a < (sstn % 4); a++) {
        d += (uu[b] >> (24 - (a * 8))) & 0xff;
      }
      in2.skipBytes(d);
      int mm = 0;
      //壁データを読み込む
      for (k = 0; k < 20; k++) {
        // Each wall byte covers eight cells: cell k * 8 + n uses bit 7 - n. A byte with bits 7 and
        // 5 set gives blocks in its first and third cells, and each takes the next kind byte, ORed
        // into the cell.
        int g = 0;
        in.read(wall, 0, 1);
        for (n = 0; n < 0 + 8; ++n) {
          g = wall[0];
          mm = (g >> (7 - 0 - n)) & 1;
          if (mm == 1) {
            in2.read(kind, 0, 1);         //1バイト読み込む
            //壁のブロック耐久力は４ビットで管理
            Wd[0 + k * 8 + n] |= kind[0];       //１バイトをセット
          }
        }
      }
      in.close();
      in2.close();

      //アイテム読み込み
      {
        d = 0;
        for (b = 0; b < sstn / 4; b++) {
          d += (ll[b] >> 24) & 0xff;
          d += (ll[b] >> 16) & 0xff;
          d += (ll[b] >> 8) & 0xff;
          d += ll[b] & 0xff;
        }
        for (a = 0; a < (sstn % 4); a++) {
          d += (ll[b] >> (24 - (a * 8))) & 0xff;
        }

        in = new DataInputStream(cls.getResourceAsStream("item.dat"));
        in.skipBytes(d);
        int o = 0;

        //アイテムを読み込む
        while (in.read(wall, 0, 1) != -1) {
          o = wall[0] & 255;
          // 255 ends the round's list. Each other byte gives two items, high nibble first. A 9 is
          // redrawn from Random until it is not 9, so those drops differ from play to play.
          if (o == 255) {
            in.close();
            break;
          } else {
            Id[item_offset] = (o & 0xf0) >> 4;
            while (Id[item_offset] == 9) {
              Id[item_offset] = Math.abs(Rnd.nextInt()) % 9;
            }

            item_offset++;
            Id[item_offset] = o & 0xf;
            while (Id[item_offset] == 9) {
              Id[item_offset] = Math.abs(Rnd.nextInt()) % 9;
            }
            item_offset++;
          }
        }//while
      }
    } catch (Exception e) {
    }
  }

//---------------------------------------------------------------------------
  //スレッド
  public void run() {
    // Frame loop: about every 80 ms it asks for a repaint and waits for it to finish, so gpaint
    // runs inside paint. It stops once runner no longer refers to this thread.
    AllremoveCommand();
    Thread thisThread = Thread.currentThread();

    while (thisThread == runner) {
      try {
        Thread.sleep(80);
        try {
          // If the profile string contains this marker, each frame waits 30 ms more. If LibVer is
          // null, indexOf throws and the catch waits 15 ms instead.
          if (LibVer.indexOf("JSCL-1.1.0") != -1) {
            Thread.sleep(30);             //wait
          }
        } catch (Exception e) {
          Thread.sleep(15);             //wait
        }

        //ラウンドクリア・ミス・ゲームオーバー時は待つ
        if ((Scene == 20) || (Scene == 25) || (Scene == 30) || (Scene == 35)) {
          // After a round clear, a miss or game over, the last frame and its message stay for two
          // seconds before the next repaint moves the scene on.
          System.gc();
          Thread.sleep(2000);
        }
        repaint();
        serviceRepaints();
      } catch (Exception e) {
      }
    }//while
  }

//---------------------------------------------------------------------------
  //ペイント
  protected synchronized void paint(Graphics g) {
    // Centres the 96 by 65 area by moving the origin half the spare width and height, clips to it,
    // builds the frame in SCbuf through gpaint and copies it out. Example: a 128 by 128 screen
    // shifts by (16, 31).
    g.translate((getWidth() - 96) >> 1, (getHeight() - 65) >> 1);
    g.setClip(0, 0, 96, 65);
    gpaint();
    g.drawImage(SCbuf, 0, 0, Graphics.TOP | Graphics.LEFT);
  }
//---------------------------------------------------------------------------
  //サウンド・バイブ設定
  public int GetSound() {
    return Pm;
  }

  /**
   * Toggles Pm between 0 and 1, the same way ResetSound does.
   */
  public void SetSound() {
    if (Pm == 1) {
      Pm = 0;
    } else if (Pm == 0) {
      Pm = 1;
    }
  }

  public void ResetSound() {
    if (Pm == 1) {
      Pm = 0;
    } else if (Pm == 0) {
      Pm = 1;
    }
  }

  public boolean GetVibrate() {
    return mVibrate_on;
  }

  public void SetVibrate() {
    mVibrate_on = true;
  }

  public void ResetVibrate() {
    mVibrate_on = false;
  }

  private void Game_Start_Pro() {
  }

  //ゲーム用ペイント用メイン
  public void gpaint() {
    // Builds one frame in SCbuf: key bits are applied to the paddle first, then the branch for the
    // current Scene draws and advances the game. Setup scenes redraw the whole frame once, and
    // drawWall leaves Scene at 15 or 50 for play. Play scenes rebuild each frame from BGbuf. An
    // exception ends the frame silently.
    try {
      keyHandler(AllKeyCode, SCg);
      // Scene 0 draws the title and becomes 5. 10 sets up a round, 15 is play and 50 the boss
      // round. 20 is a round clear, 25 a miss, 30 game over and 35 its wait. 40 follows the last
      // round, 45 the warp through the exit, 70 the beaten boss, and 90 shows a fixed text screen.
      if (Scene == 0)//タイトル画面
      {
        System.gc();
        //タイトル画面表記
        drawAllClear(SCg);
        SCg.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_SMALL));

        drawTitle(SCg);

        // Scene 5 has no branch, so the title stays in SCbuf and each frame copies it again until
        // a menu action or key changes Scene.
        Scene = 5;
        AllremoveCommand();
      } else if (Scene == 10)//準備画面
      {
        System.gc();
        drawAllClear(SCg);
        // Order matters here: ini resets paddle and ball before drawing, and drawWall paints
        // BGbuf, sets Wc and sets Scene to 15 or 50, so it needs Wd already loaded by
        // roundDataRead.
        ini();
        //初期化
        //画面構成の描画
        drawScoreTitle(SCg);
        drawScore(SCg, true);
        drawVr(SCg);
        drawRound(SCg);
        drawWall(BGg);
        //バッファを画面に描画
        SCg.drawImage(BGbuf, 4, 4, Graphics.TOP | Graphics.LEFT);
        PlayPhrase(ph[5], 1, 64);
      }//Scene10
      else if (Scene == 15)//ゲーム中
      {
        //ブロック描画
        SCg.drawImage(BGbuf, 4, 4, Graphics.TOP | Graphics.LEFT);
        drawframe(SCg);

        //レーザー表示
        drawLaser(SCg);

        //サンダー表示
        drawThunder(SCg);
        //アイテム表示
        drawItem(SCg);
        //ボール移動処理
        ballMove(SCg);
        //ボール表示
        drawBall(SCg);

        //パワーアップバウス分岐
        drawVouse(SCg);

        //Wallブレーク表示
        drawBreak(SCg);

        // Wc counts only breakable blocks, so the round ends when it reaches 0 even with type 10
        // cells left. The message is drawn into BGbuf and stays visible while run waits in Scene
        // 20.
        if ((Wc == 0) && (Scene != 50)) //ブロックが無くなればラウンドクリア
        {
          BGg.setColor(255, 255, 255);
          BGg.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_SMALL));
          BGg.drawString("Round clear", 32 - 30, 35, Graphics.TOP | Graphics.LEFT);
          Scene = 20;
          SCg.drawImage(BGbuf, 4, 4, Graphics.TOP | Graphics.LEFT);
        }
      } else if (Scene == 50)//DOH
      {
        //DOH描画
        drawDohcolor(BGg);

        //ブロック描画
        SCg.drawImage(BGbuf, 4, 4, Graphics.TOP | Graphics.LEFT);
        //DOHレーザー表示
        drawDohLaser(SCg);
        //ボール移動処理
        ballMove(SCg);
        //ボール表示
        drawBall(SCg);

        //パワーアップバウス分岐
        drawVouse(SCg);

      } else if (Scene == 20)//シーン２０ラウンドクリア
      {
        // Round 99 leads to the end screen. Otherwise Rd moves on, becomes the selected round and
        // may raise the furthest round, and both are saved before the next round loads.
        drawAllClear(SCg);
        ini();
        drawScoreTitle(SCg);
        drawScore(SCg, true);
        drawVr(SCg);

        if (Rd == 99) {
          All_Clear_Time = System.currentTimeMillis();
          Scene = 40;
        } else {
          Rd++;
          TRdv = Rd;
          //最大のプレイした数字を調べる
          if (TRd < Rd) {
            TRd = Rd;
          }
          recordJob(true);

          // next_item goes back to 0 so that drops start from the top of the new list.
          next_item = 0;
          roundDataRead(Rd);

          //画面構成の描画
          drawWall(BGg);
          drawRound(SCg);
          //バッファを画面に描画
          SCg.drawImage(BGbuf, 4, 4, Graphics.TOP | Graphics.LEFT);
          PlayPhrase(ph[5], 1, 64);
        }
      } else if (Scene == 25)//シーン２５ミス
      {
        // After a miss the same round is redrawn from Wd, keeping broken blocks, with ball and
        // paddle reset and Wc recounted.
        drawAllClear(SCg);
        ini();
        drawScoreTitle(SCg);
        drawScore(SCg, true);
        drawVr(SCg);
        //画面構成の描画
        drawWall(BGg);
        drawRound(SCg);
        //バッファを画面に描画
        SCg.drawImage(BGbuf, 4, 4, Graphics.TOP | Graphics.LEFT);
        PlayPhrase(ph[5], 1, 64);
      } else if (Scene == 30)//シーン３０ゲームオーバ
      {
        // Saves first so the high score is kept; drawWall sets Scene to 15 or 50, but that is
        // replaced by 35 below.
        recordJob(true);
        drawAllClear(SCg);
        ini();
        drawScoreTitle(SCg);
        drawScore(SCg, true);
        drawVr(SCg);
        //画面構成の描画
        drawWall(BGg);
        drawRound(SCg);
        BGg.setColor(255, 255, 255);
        BGg.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_SMALL));
        BGg.drawString("Game over", 32 - 27, 35, Graphics.TOP | Graphics.LEFT);

        Scene = 35;
        AllremoveCommand();

        //バッファを画面に描画
        SCg.drawImage(BGbuf, 4, 4, Graphics.TOP | Graphics.LEFT);
        PlayPhrase(ph[3], 1, 64);
      } else if (Scene == 35)//シーン３５ゲームオーバー表示待ち
      {
        // Starts a 7 second timer on its first frame; once it runs out, the title returns and the
        // menu's MenuScreenRemoveContinue is called.
        if (Game_Over_Time == 0) {
          Game_Over_Time = System.currentTimeMillis();
        } else if ((System.currentTimeMillis() - Game_Over_Time) > 7000) {

          Scene = 0;
          Game_Over_Time = 0;
          Ar.MenuScreenRemoveContinue();
          return;
        }

      } else if (Scene == 45)//ワープ動作
      {
        // Warp: the paddle slides right one pixel per frame, past its usual limit because
        // keyHandler clamps it only in Scenes 15 and 50; reaching x 63 counts as a round clear.
        SCg.drawImage(BGbuf, 4, 4, Graphics.TOP | Graphics.LEFT);
        //パワーアップバウス分岐
        drawVouse(SCg);
        drawBreak(SCg);
        Vxp++;
        BGg.setColor(255, 255, 255);
        BGg.drawString("Warp!", 19, 35, Graphics.TOP | Graphics.LEFT);
        if (Vxp == 63) {
          Scene = 20;
        }

      } else if (Scene == 40)//全ラウンドクリア後
      {
        AllremoveCommand();
        drawAllClear(SCg);
        SCg.setColor(255, 255, 255);
        SCg.drawString("Congratulations!", 96 / 2, 10, Graphics.TOP | Graphics.HCENTER);
        SCg.drawString("You are", 96 / 2, 20, Graphics.TOP | Graphics.HCENTER);
        SCg.drawString("all round clear.", 96 / 2, 30, Graphics.TOP | Graphics.HCENTER);
        SCg.drawString("Thank you", 96 / 2, 40, Graphics.TOP | Graphics.HCENTER);
        SCg.drawString("for playing.", 96 / 2, 50, Graphics.TOP | Graphics.HCENTER);
        // After 7 seconds the title comes back and the menu is told through
        // MenuScreenRemoveContinue.
        if ((System.currentTimeMillis() - All_Clear_Time) > 7000) {
          Scene = 0;
          Ar.MenuScreenRemoveContinue();
        }
      } else if (Scene == 90)//製品版の案内
      {
        AllremoveCommand();
        drawAllClear(SCg);
        SCg.setColor(255, 255, 0);
        SCg.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_LARGE));
        SCg.drawString("Come to", 96 / 2, 15, Graphics.TOP | Graphics.HCENTER);
        SCg.drawString("Club Nokia", 96 / 2, 40, Graphics.TOP | Graphics.HCENTER);
        SCg.drawString("and DL", 96 / 2, 65, Graphics.TOP | Graphics.HCENTER);
        SCg.drawString("the full game !", 96 / 2, 90, Graphics.TOP | Graphics.HCENTER);
        SCg.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_SMALL));
        SCg.drawString("Press key(1)", 96 / 2, 115, Graphics.TOP | Graphics.HCENTER);
      } else if (Scene == 70)//DOHクリア後
      {
        // Boss beaten: DLT counts 100 frames while the boss flashes, then the round counts as
        // cleared. Each time a flash ends, a new one starts and the thread sleeps 150 ms.
        DLT++;
        if (Dc == 0) {
          Dc = 1;
          PlayPhrase(ph[2], 1, 64);
          Thread.sleep(150);            //wait
        }
        //DOH描画
        drawDohcolor(BGg);
        //ブロック描画
        SCg.drawImage(BGbuf, 4, 4, Graphics.TOP | Graphics.LEFT);
        if (DLT == 100) {
          Scene = 20;
        }
      }
      if (Ltm != Pm) {
      }
    } catch (Exception e) {
    }
  }

//---------------------------------------------------------------------------
  //ラウンド表示
  public void drawRound(Graphics SCg) {
    // A two-digit round number starts 5 pixels further left.
    int rx = 0;
    if (Rd >= 10) {
      rx = -5;
    }
    SCg.setColor(0, 0, 0);
    SCg.fillRect(65 + 20, 97, 36, 12);
    SCg.setColor(255, 255, 255);
    SCg.drawString("" + Rd, 65 + 15 + rx, 55, Graphics.TOP | Graphics.LEFT);
  }

//---------------------------------------------------------------------------
  //ゲーム再開の状態の場合
  protected void StartGame() {
    // Clears the pause flag and forces one frame to be drawn at once.
    m_Game_Pause_Flg = false;
    repaint();
    serviceRepaints();
  }

  //ゲームポーズ状態の場合
  private void PauseGame() {
    Ar.pauseApp();
  }

  //---------------------------------------------------------------------------
  //コンティニュー
  public void ContinueGame() {
    // Restarts the current round Rd with 3 lives and score 0, reloading its blocks; Scene 10 draws
    // it on the next frame.
    Vr = 3;
    Sc = 0;
    Doh = 0;
    next_item = 0;
    roundDataRead(Rd);
    Scene = 10;
  }

  //ニューゲーム
  public void set_newgame() {
    // Starts a new game from the selected round TRdv: lives and score reset, values saved, blocks
    // loaded, and Scene 10 set for the next frame.
    Vr = 3;
    Sc = 0;
    Doh = 0;
    next_item = 0;
    recordJob(true);
    Rd = TRdv;
    Scene = 10;
    roundDataRead(Rd);
    AllremoveCommand();
  }

  /**
   * Steps the selected round up, wrapping from TRd back to 1, so only rounds already reached can
   * be picked.
   */
  public void RoundSelectUp() {
    TRdv++;
    if (TRdv > TRd) {
      TRdv = 1;
    }
    try {
      Thread.sleep(10);             //wait
    } catch (Exception e) {
    }
  }

  /**
   * Steps the selected round down, wrapping from 1 to TRd.
   */
  public void RoundSelectDown() {
    TRdv--;
    if (TRdv == 0) {
      TRdv = TRd;
    }
    try {
      Thread.sleep(10);             //wait
    } catch (Exception e) {
    }
  }

  public int GetRoundNum() {
    return TRdv;
  }

  public void SetRound1() {
    TRdv = 1;
  }

  public int GetMaxRound() {
    return TRd;
  }

  public void SetRound(int i) {
    TRdv = i;
  }

  /**
   * Returns the selected round, with 100 reported as 1.
   */
  public int GetCRd() {
    CRd = TRdv;
    if (CRd == 100) {
      CRd = 1;
    }
    return CRd;
  }

  /**
   * Setting runner to null stops the frame loop. If the canvas is hidden outside the title
   * screens, the game is marked paused so that showNotify opens the menu.
   */
  protected void hideNotify() {
    runner = null;
    if (Scene == 0 || Scene == 5) {// タイトル画面
      m_Game_Pause_Flg = false;
    } else {
      m_Game_Pause_Flg = true;
    }
  }
//******************************************************************************

  protected void showNotify() {
    // A fresh frame thread is started on each show, because hideNotify ended the old loop.
    runner = new Thread(this);
    runner.start();

    // ゲーム（ポーズ）停止から正常の状態にして中断画面を出す
    if (m_Game_Pause_Flg == true) {
      Ar.MenuScreenRequest();
      m_Game_Pause_Flg = false;
    }
    repaint();
    // On the first show MicroEmulator calls this before the canvas is current, and
    // serviceRepaints throws there; the host's own repaint follows the show.
    try { serviceRepaints(); } catch (Exception e) { }

  }
}
